/*
 * Receives each snapshot of one category's playlist query, turns every child into a Playlist in
 * delivered order, and hands the list to the row holder's adapter before refreshing it. Empty
 * results are ignored, so the row keeps the playlists it showed last. Errors are only logged.
 */
package app.playlist;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.ixrator.watchparty.youtube.Playlist;

import java.util.ArrayList;
import java.util.Iterator;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistsListener implements ValueEventListener {
    /**
     * The row this listener fills; CategoryAdapter removes the listener when that row is recycled.
     */
    public final CategoryViewHolder holder;

    public PlaylistsListener(CategoryViewHolder categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null) {
            ArrayList<Playlist> playlists = new ArrayList<>();
            Iterable<DataSnapshot> children = dataSnapshot.getChildren();
            Iterator<DataSnapshot> iterator = children.iterator();
            while (iterator.hasNext()) {
                DataSnapshot child = iterator.next();
                Intrinsics.checkExpressionValueIsNotNull(child, "snapshot");
                PlaylistTypeToken typeToken = new PlaylistTypeToken();
                // Children with no data come back null and are skipped.
                Playlist playlist = child.getValue(typeToken);
                if (playlist != null) {
                    playlists.add(playlist);
                }
            }
            // With the timestamp order and limit of 20 set in CategoryAdapter, the list holds up
            // to 20 playlists, oldest first.
            if (!playlists.isEmpty()) {
                PlaylistAdapter playlistAdapter = this.holder.adapter;
                playlistAdapter.setPlaylists(playlists);
                // Rebinds every cell of this row's horizontal list from the new list.
                playlistAdapter.notifyDataSetChanged();
            }
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
            throw null;
        }
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onCancelled(DatabaseError error) {
        if (error != null) {
            // Logged at debug level only; the row keeps its last playlists.
            Timber.d(error.getMessage());
            return;
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter p0");
        throw null;
    }
}
