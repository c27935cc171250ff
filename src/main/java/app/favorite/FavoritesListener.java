/*
 * Turns a database snapshot of favourites into a newest-first list and publishes it to the view
 * model's LiveData. Each child is read as a FavoritePlaylistItem, and children that read as null
 * are skipped. The rest are sorted by TimestampComparator and set as the new value, replacing the
 * old one.
 */
package app.favorite;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixrator.watchparty.favorite.FavoritePlaylistItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesListener implements ValueEventListener {

    public final FavoritesViewModel viewModel;

    public FavoritesListener(FavoritesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot == null) { Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");throw null; }
        List<FavoritePlaylistItem> list = new ArrayList<>();
        // An empty snapshot gives an empty list, which still replaces the previous value.
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            FavoritePlaylistItem item =
                            child.getValue(new FavoritePlaylistTypeRef());
            if (item != null) list.add(item);
        }
        // sortedWith returns a new, stably sorted list, so items with equal timestamps keep the
        // snapshot's child order.
        List<FavoritePlaylistItem> result = CollectionsKt.sortedWith(list, new TimestampComparator<>());
        MutableLiveData<List<FavoritePlaylistItem>> playlists = viewModel.playlists;
        // If the view model's LiveData has not been created yet, the sorted list is dropped.
        if (playlists != null) {
            // setValue must run on the main thread, which is where Firebase delivers listener
            // callbacks.
            playlists.setValue(result);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (databaseError == null) { Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter databaseError");throw null; }
        // An error passes only databaseError.getMessage() on; playlists keeps its last value.
        Timber.e(databaseError.getMessage());
    }
}
