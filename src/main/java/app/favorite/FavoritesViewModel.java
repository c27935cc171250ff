/*
 * Holds the favourites LiveData that FavoritesListener fills, along with its own DatabaseHelper;
 * playlists starts null and must be assigned before any update is kept.
 */
package app.favorite;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.database.util.DatabaseHelper;

import com.ixrator.watchparty.favorite.FavoritePlaylistItem;

import java.util.List;

public final class FavoritesViewModel extends ViewModel {

    public final DatabaseHelper databaseHelper = new DatabaseHelper();

    public MutableLiveData<List<FavoritePlaylistItem>> playlists;
}
