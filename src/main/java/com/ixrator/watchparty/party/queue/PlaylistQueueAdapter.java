package com.ixrator.watchparty.party.queue;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VideoItemBinding;
import app.playlist.VideoAdapter;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.CustomPlayerUiController;
import com.ixrator.watchparty.youtube.Video;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shows the party's videos as a queue; a tap by the party's controller plays that video for
 * everyone through the player controller. The queue fragment adds it to its lifecycle; it needs no
 * lifecycle callbacks of its own.
 */
public final class PlaylistQueueAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder>
        implements LifecycleObserver {

    /**
     * Whoever holds party control is checked through this at tap time, not when the row is bound,
     * so control can change without rebinding.
     */
    private final CustomPlayerUiController controller;

    /**
     * Starts empty, so the list shows no rows until it is set. Assigning a new list does not
     * refresh the view by itself; nothing here calls a notify method.
     */
    public List<Video> videos = CollectionsKt.emptyList();

    public PlaylistQueueAdapter(CustomPlayerUiController controller) {
        this.controller = controller;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(VideoAdapter.VideoViewHolder holder, int position) {
        Video video = videos.get(position);
        holder.trackNameView.setText(video.getTrackName());
        holder.artistNameView.setText(video.getArtist());
        // The request is tied to the row's view, and into() replaces any earlier load on a
        // recycled holder. So a reused row never ends up with the previous video's thumbnail.
        RequestBuilder<Drawable> requestBuilder = Glide.with(holder.itemView).load(video.getThumbnailUrl());
        requestBuilder.transition(GenericTransitionOptions.with(R.anim.fade_in));
        requestBuilder.into(holder.thumbnailView);
    }

    @Override
    public VideoAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoItemBinding binding = VideoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is set once per holder, so the position is read when the tap happens. It is
        // NO_POSITION while the row is being removed or is not yet laid out.
        final VideoAdapter.VideoViewHolder holder = new VideoAdapter.VideoViewHolder(binding);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getBindingAdapterPosition();
                // Only the controller changes the party's video; the others' taps do nothing.
                if (position == RecyclerView.NO_POSITION || !controller.dataChangeMonitor.isController()) {
                    return;
                }
                // The queue and the party playlist are sorted alike, but videos without an id are
                // only in the queue, so the video is found in the playlist by its id.
                List<String> playlist = controller.party.getPlaylist();
                // A null playlist, or an id the playlist lacks, gives -1 and nothing plays.
                int index = playlist != null ? playlist.indexOf(videos.get(position).getId()) : -1;
                if (index >= 0) {
                    controller.playVideoAt(index);
                }
            }
        });
        return holder;
    }
}
