package app.favorite;

import app.database.util.DatabaseHelper;

import com.ixrator.watchparty.favorite.FavoritePlaylistItem;

import java.util.List;

import o.p.q_2;
import o.p.y_2;

/**
 * playlists starts null and is not assigned here.
 */
public final class FavoritesViewModel extends y_2 {

    public final DatabaseHelper repository = new DatabaseHelper();

    public q_2<List<FavoritePlaylistItem>> playlists;
}
