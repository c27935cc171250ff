package app.playlist2;

import c.j.c.n.a0;
import c.j.c.n.i;
import c.j.c.n.i$a;
import c.j.c.n.i$a$a;
import c.j.c.n.j;
import c.j.c.n.s_2;
import c.j.c.n.z;

import com.ixrator.watchparty.youtube.Video;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import o.p.q_2;

/**
 * Turns a one-time read of a playlist's tracks into a sorted list and posts it to the view model's
 * live data.
 */
public final class VideosCallback implements a0 {
    public final PlaylistViewModel viewModel;

    public VideosCallback(PlaylistViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void c(j databaseError) {
        if (databaseError != null) {
            // A failed read is only logged, so the live data keeps no value and the list stays as
            // it was.
            y.a.a.d.c(databaseError.b, new Object[0]);
        } else {
            u.p.c.i.f("p0");
            throw null;
        }
    }

    @Override
    public void d(i dataSnapshot) {
        if (dataSnapshot != null) {
            ArrayList<Video> videos = new ArrayList<>();
            Iterable<i> children = dataSnapshot.b();
            u.p.c.i.b(children, "dataSnapshot.children");
            i$a$a iterator = new i$a$a((i$a) children);
            while (iterator.hasNext()) {
                i it = (i) iterator.next();
                u.p.c.i.b(it, "it");
                Video video = c.j.c.n.e0.y0.p.a.b(it.a_4.f.getValue(), new s_2<Video>() {
                });
                // Children that do not convert to a Video are skipped rather than failing the
                // whole list.
                if (video != null) {
                    videos.add(video);
                }
            }
            // Most popular videos first
            List<Video> sorted = u.m.b.n(videos, new Comparator<Video>() {
                @Override
                public final int compare(Video t, Video t2) {
                    // The arguments are swapped, so higher popularity sorts first. For example,
                    // 90, 10 and 50 come out as 90, 50, 10.
                    return z.q(t2.getPopularity(), t.getPopularity());
                }
            });
            // An empty result is never posted, so observers see no change and the initial list
            // stays.
            if (!videos.isEmpty()) {
                q_2<List<Video>> videosData = this.viewModel._videos;
                if (videosData != null) {
                    // The value is set directly, so this callback must run on the main thread.
                    videosData.j(sorted);
                }
            }
        } else {
            u.p.c.i.f("dataSnapshot");
            throw null;
        }
    }
}
