package app.favorite;

import android.graphics.drawable.Drawable;

import app.database.util.DatabaseHelper;
import c.g.a.h;
import c.j.c.n.a0;
import c.j.c.n.j;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.youtube.Playlist;

import u.p.c.i;

/**
 * Writes into the given holder whenever data for its playlist arrives.
 */
public final class PlaylistDataListener implements a0 {

    public final FavoritePlaylistAdapter.FavoritePlaylistViewHolder holder;

    public PlaylistDataListener (FavoritePlaylistAdapter.FavoritePlaylistViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void d(c.j.c.n.i dataSnapshot) {
        if (dataSnapshot == null) { i.f("dataSnapshot");throw null; }
        // The value is read only when a() holds. Otherwise the favourite keyed by c() is deleted.
        if (dataSnapshot.a()) {
            Playlist playlist = c.j.c.n.e0.y0.p.a.b(dataSnapshot.a_4.f.getValue(), new PlaylistTypeRef());
            // A value that reads as null leaves the holder unchanged.
            if (playlist != null) {
                holder.playlist = playlist;
                holder.title.setText(playlist.getName());
                h<Drawable> load = c.g.a.c_2.f(holder.f_3).n(playlist.getThumbnailUrl());
                load.A(c.g.a.b.c(R.anim.fade_in));
                load.x(holder.thumbnail);
            }
        } else {
            String playlistId = dataSnapshot.c();
            if (playlistId != null) {
                new DatabaseHelper().removeFavourite(playlistId);
            }
        }
    }

    @Override
    public void c(j p0) {
        if (p0 == null) { i.f("p0");throw null; }
        // An error passes only p0.b on and leaves the holder as it was.
        y.a.a.d.j(p0.b, new Object[0]);
    }
}
