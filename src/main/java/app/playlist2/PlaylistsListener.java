package app.playlist2;

import c.j.c.n.a0;
import c.j.c.n.i$a$a;

import com.ixrator.watchparty.youtube.Playlist;

import java.util.ArrayList;

/**
 * Fills one category row's playlist adapter from its snapshot.
 */
public final class PlaylistsListener implements a0 {
    public final CategoryViewHolder holder;

    public PlaylistsListener(CategoryViewHolder categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override // c.j.c.n.a0
    public void d(c.j.c.n.i dataSnapshot) {
        if (dataSnapshot != null) {
            ArrayList<Playlist> arrayList = new ArrayList<>();
            c.j.c.n.i$a children = (c.j.c.n.i$a) dataSnapshot.b();
            i$a$a iterator = new i$a$a(children);
            while (iterator.hasNext()) {
                c.j.c.n.i next = (c.j.c.n.i) iterator.next();
                u.p.c.i.b(next, "snapshot");
                PlaylistTypeToken typeToken = new PlaylistTypeToken();
                Playlist playlist = c.j.c.n.e0.y0.p.a.b(next.a_4.f.getValue(), typeToken);
                // Children that convert to null are skipped.
                if (playlist != null) {
                    arrayList.add(playlist);
                }
            }
            // An empty result keeps the previous playlists instead of clearing the row.
            if (!arrayList.isEmpty()) {
                PlaylistAdapter playlistAdapter = this.holder.adapter;
                playlistAdapter.playlists = arrayList;
                playlistAdapter.f_3.b();
            }
        } else {
            u.p.c.i.f("dataSnapshot");
            throw null;
        }
    }

    @Override // c.j.c.n.a0
    public void c(c.j.c.n.j error) {
        // Errors are logged with the raw message only. The row keeps whatever it showed.
        if (error != null) {
            String message = error.b;
            Object[] objArr = new Object[0];
            y.a.a.d.a(message, objArr);
            return;
        }
        u.p.c.i.f("p0");
        throw null;
    }
}
