/*
 * Lists a playlist's tracks, one row per Video, showing the track name, the artist and a thumbnail
 * loaded by Glide. The fragment replaces videos and then calls notifyDataSetChanged.
 * onCreateViewHolder inflates a VideoItemBinding and wraps it in a VideoViewHolder, which caches
 * the row's three views so that onBindViewHolder only has to fill them.
 */
package app.playlist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.databinding.VideoItemBinding;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.youtube.Video;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAdapter extends RecyclerView.Adapter {
    /**
     * It starts as an empty list, so getItemCount is 0 until the fragment supplies tracks; the
     * fragment replaces the whole list, and this class never changes it in place.
     */
    public List<Video> videos = CollectionsKt.emptyList();

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a VideoViewHolder.
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        if (viewHolder == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter holder");
            throw null;
        }
        // RecyclerView passes a position below getItemCount, so the lookup stays in range; a null
        // entry in the list throws instead of binding an empty row.
        Video video = videos.get(position);
        if (video != null) {
            viewHolder.trackNameView.setText(video.getTrackName());
            viewHolder.artistNameView.setText(video.getArtist());
            // Loading into a reused ImageView replaces any earlier request for that view, so a
            // recycled row shows its new track's thumbnail and not the old one.
            RequestBuilder<Drawable> requestBuilder = Glide.with(viewHolder.itemView).load(video.getThumbnailUrl());
            requestBuilder.transition(GenericTransitionOptions.with(R.anim.fade_in));
            requestBuilder.into(viewHolder.thumbnailView);
            return;
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter video");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            // attachToParent is false because RecyclerView adds the row to the list itself.
            VideoItemBinding binding = VideoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkExpressionValueIsNotNull(binding, "VideoItemBinding.inflate….context), parent, false)");
            return new VideoViewHolder(binding);
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter parent");
        throw null;
    }

    /**
     * Caches the row's views once per holder, so scrolling does not look them up again on every
     * bind.
     */
    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView artistNameView;
        public ImageView thumbnailView;
        public TextView trackNameView;

        public VideoViewHolder(VideoItemBinding binding) {
            super(binding.root);
            TextView trackView = binding.trackView;
            Intrinsics.checkExpressionValueIsNotNull(trackView, "binding.trackName");
            trackNameView = trackView;
            TextView artistView = binding.artistView;
            Intrinsics.checkExpressionValueIsNotNull(artistView, "binding.artistName");
            artistNameView = artistView;
            ImageView imageView = binding.thumbnailView;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "binding.videoThumbnail");
            thumbnailView = imageView;
        }
    }
}
