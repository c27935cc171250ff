/*
 * Shows favourite playlists as RecyclerView rows. setItems swaps in a whole new list, and each
 * bind records the row's playlist id and asks the database once for playlists/<id>;
 * PlaylistDataListener fills in the title, thumbnail and Playlist when the reply arrives. Clicking
 * the row or its card posts a DisplayPlaylistEvent for that Playlist. The remove button deletes
 * the favourite and its entry in the "_" preferences. Row views come from a manual lookup of four
 * child views, bundled into a CardItemBinding.
 */
package app.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding;
import app.database.util.DatabaseHelper;
import app.event.DisplayPlaylistEvent;

import com.google.android.material.card.MaterialCardView;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.favorite.FavoritePlaylistItem;
import com.ixrator.watchparty.youtube.Playlist;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritePlaylistAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before setItems; the list is kept by reference, and
     * a null list would make getItemCount throw.
     */
    public List<FavoritePlaylistItem> items = new ArrayList<>();

    public void setItems(List<FavoritePlaylistItem> items) {
        this.items = items;
        // Rebinds every visible row, and each rebind starts a fresh database read.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoritePlaylistViewHolder viewHolder = (FavoritePlaylistViewHolder) holder;
        if (viewHolder == null) { Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter holder");throw null; }
        // The holder's null check runs after the cast, so a holder of another class fails with
        // ClassCastException instead.
        FavoritePlaylistItem item = items.get(position);
        if (item == null) { Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter item");throw null; }
        String playlistId = item.getPlaylistId();
        // Stored before the read starts so that, if the holder is recycled for another favourite
        // before the reply, PlaylistDataListener sees the key no longer matches and drops the
        // data.
        viewHolder.playlistId = playlistId;
        // With a null id no read is made, and nothing else on the holder is reset.
        if (playlistId != null) {
            DatabaseHelper databaseHelper = new DatabaseHelper();
            // A single-value listener fires once, so later database changes to this playlist reach
            // the row only when it is bound again.
            databaseHelper.db.child("playlists/" + playlistId).addListenerForSingleValueEvent(new PlaylistDataListener(viewHolder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) { Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter parent");throw null; }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_playlist_item, parent, false);
        // Each required child view is looked up in turn; the first missing one is reported by id.
        int missingId = R.id.btn_remove_favorite;
        ImageButton closeButton = view.findViewById(R.id.btn_remove_favorite);
        if (closeButton != null) {
            missingId = R.id.playlistThumbnail;
            ImageView imageView = view.findViewById(R.id.playlistThumbnail);
            if (imageView != null) {
                missingId = R.id.playlist_thumbnail_container;
                MaterialCardView cardView = view.findViewById(R.id.playlist_thumbnail_container);
                if (cardView != null) {
                    missingId = R.id.title;
                    TextView titleView = view.findViewById(R.id.title);
                    if (titleView != null) {
                        // The root is cast to ConstraintLayout, so the layout's top element must
                        // be one.
                        CardItemBinding binding = new CardItemBinding((ConstraintLayout) view, closeButton, imageView, cardView, titleView);
                        return new FavoritePlaylistViewHolder(binding);
                    }
                }
            }
        }
        // missingId names the lookup that failed; if the thumbnail container is absent, for
        // example, it holds playlist_thumbnail_container, and that full resource name goes into
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both the root and the card send clicks to onClick, so a tap on either posts the same event.
     */
    public static final class FavoritePlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public ImageView thumbnail;
        /**
         * Set only by PlaylistDataListener when matching data arrives, and null until then.
         */
        public Playlist playlist;
        // The favourite the row is bound to; data read for another one is not shown.
        public String playlistId;

        public FavoritePlaylistViewHolder(CardItemBinding binding) {
            super(binding.root);
            binding.root.setOnClickListener(this);
            binding.cardView.setOnClickListener(this);
            TextView titleView = binding.titleView;
            Intrinsics.checkExpressionValueIsNotNull(titleView, "binding.title");
            title = titleView;
            ImageView thumbnailView = binding.imageView;
            Intrinsics.checkExpressionValueIsNotNull(thumbnailView, "binding.playlistThumbnail");
            thumbnail = thumbnailView;
            binding.btnRemoveFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Playlist playlist = FavoritePlaylistViewHolder.this.playlist;
                    // A press before playlist is assigned does nothing.
                    if (playlist == null) { return; }
                    // A playlist with a null id is neither removed nor cleared from the
                    // preferences.
                    String playlistId = playlist.getId();
                    if (playlistId != null) {
                        DatabaseHelper databaseHelper = new DatabaseHelper();
                        // The adapter's list is not changed here.
                        databaseHelper.removeFavourite(playlistId);
                        // The heart's state in the "_" prefs goes with it, as in PlaylistFragment.
                        view.getContext().getSharedPreferences("_", Context.MODE_PRIVATE).edit().remove(playlistId).apply();
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
            EventBus eventBus = EventBus.getDefault();
            // A click before the data arrives reaches this with playlist unset and posts nothing.
            if (playlist == null) { return; }
            eventBus.post(new DisplayPlaylistEvent(playlist));
        }
    }
}
