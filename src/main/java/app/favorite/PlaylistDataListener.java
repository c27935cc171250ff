package app.favorite;

import android.graphics.drawable.Drawable;

import app.database.util.DatabaseHelper;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.youtube.Playlist;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes into the given holder whenever data for its playlist arrives.
 */
public final class PlaylistDataListener implements ValueEventListener {

    public final FavoritePlaylistAdapter.FavoritePlaylistViewHolder holder;

    public PlaylistDataListener (FavoritePlaylistAdapter.FavoritePlaylistViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot == null) { Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");throw null; }
        // The value is read only when exists() holds. Otherwise the favourite keyed by getKey() is
        // deleted.
        if (dataSnapshot.exists()) {
            Playlist playlist = dataSnapshot.getValue(new PlaylistTypeRef());
            // A value that reads as null, or one read for a favourite the row no longer shows,
            // leaves the holder unchanged.
            if (playlist != null && Intrinsics.areEqual(dataSnapshot.getKey(), holder.playlistId)) {
                holder.playlist = playlist;
                holder.title.setText(playlist.getName());
                RequestBuilder<Drawable> request = Glide.with(holder.itemView).load(playlist.getThumbnailUrl());
                request.transition(GenericTransitionOptions.with(R.anim.fade_in));
                request.into(holder.thumbnail);
            }
        } else {
            String playlistId = dataSnapshot.getKey();
            if (playlistId != null) {
                new DatabaseHelper().removeFavourite(playlistId);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (databaseError == null) { Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter databaseError");throw null; }
        // An error passes only databaseError.getMessage() on and leaves the holder as it was.
        Timber.w(databaseError.getMessage());
    }
}
