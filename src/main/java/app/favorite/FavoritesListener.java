package app.favorite;

import c.j.c.n.a0;
import c.j.c.n.j;

import com.ixrator.watchparty.favorite.FavoritePlaylistItem;

import java.util.ArrayList;
import java.util.List;

import o.p.q_2;

import u.p.c.i;

/**
 * Rebuilds the whole favourites list from each snapshot and hands it to the view model.
 */
public final class FavoritesListener implements a0 {

    public final FavoritesViewModel viewModel;

    public FavoritesListener(FavoritesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void d(c.j.c.n.i dataSnapshot) {
        // `throw null` raises a NullPointerException even if the call before it returns.
        if (dataSnapshot == null) { i.f("dataSnapshot");throw null; }
        List<FavoritePlaylistItem> list = new ArrayList<>();
        for (c.j.c.n.i it : dataSnapshot.b()) {
            FavoritePlaylistItem item =
                            c.j.c.n.e0.y0.p.a.b(it.a_4.f.getValue(), new FavoritePlaylistTypeRef());
            // Children that read as null are skipped rather than added.
            if (item != null) list.add(item);
        }
        List<FavoritePlaylistItem> result = u.m.b.n(list, new TimestampComparator<>());
        q_2<List<FavoritePlaylistItem>> playlists = viewModel.playlists;
        // While playlists is unassigned, the sorted result is dropped.
        if (playlists != null) {
            playlists.j(result);
        }
    }

    @Override
    public void c(j p0) {
        if (p0 == null) { i.f("p0");throw null; }
        // An error passes only p0.b on; playlists keeps its last value.
        y.a.a.d.c(p0.b, new Object[0]);
    }
}
