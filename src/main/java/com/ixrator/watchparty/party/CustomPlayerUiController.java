package com.ixrator.watchparty.party;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.party.ui.ControlsVisibilityListener;
import app.party.ui.MediaSessionCallback;
import app.party.ui.PartyCallbacks;
import app.party.ui.PartyData;
import app.party.ui.PartySession;
import app.party.ui.SeekForwarder;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.youtube.Party;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The party's player controls (layout custom_player_ui). The controlling user's actions drive the
 * player and are written to parties/<partyId>; every other member's player follows the party
 * through {@link PartyCallbacks} and shows no controls.
 */
public class CustomPlayerUiController extends AbstractYouTubePlayerListener
        implements PartyCallbacks, LifecycleObserver {

    /**
     * The media session actions the party player offers.
     */
    public static final long playbackActions = PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;

    public final Context context;
    public final YouTubePlayer youTubePlayer;
    /**
     * The party session; it tells whether this user is the controller.
     */
    public final PartySession dataChangeMonitor;
    public final Party party;
    public final PartyData partyData;
    public final ImageView btnFullScreen;
    public final ControlsVisibilityListener fadeControlsContainer;
    /**
     * The player's last reported second.
     */
    public float currentSecond;

    private final FragmentActivity activity;
    private final String partyId;
    private final LinearLayout controlsAndChatContainer;
    private final View controlsWrapper;
    private final ImageView playPauseButton;
    /**
     * The thin progress bar under the video, shown while the controls are hidden.
     */
    private final ProgressBar videoProgressOuter;
    private final MediaSessionCompat mediaSession;
    /**
     * Follows the player's PLAYING, PAUSED and ENDED reports. The play/pause button uses it to
     * pick the opposite action.
     */
    private boolean playing = false;

    /**
     * Registering as the session's callbacks comes last, after every field those callbacks use has
     * been set.
     */
    public CustomPlayerUiController(FragmentActivity activity, Context context, View customPlayerUi,
                                    YouTubePlayer youTubePlayer, YouTubePlayerView playerView,
                                    PartySession partySession, String partyId, Party party,
                                    PartyData partyData, LinearLayout controlsAndChatContainer) {
        this.activity = activity;
        this.context = context;
        this.youTubePlayer = youTubePlayer;
        this.dataChangeMonitor = partySession;
        this.partyId = partyId;
        this.party = party;
        this.partyData = partyData;
        this.controlsAndChatContainer = controlsAndChatContainer;
        // PlayerReadyListener loads the party's current video once this controller exists.
        partyData.videoId = party.getCurrentVideoID();

        controlsWrapper = customPlayerUi.findViewById(R.id.controls_wrapper);
        playPauseButton = customPlayerUi.findViewById(R.id.play_pause_button);
        btnFullScreen = customPlayerUi.findViewById(R.id.btn_fullscreen);
        videoProgressOuter = customPlayerUi.findViewById(R.id.video_progress_outer);
        // The seek bar is kept only as a player listener. Nothing else holds it here.
        YouTubePlayerSeekBar seekBar = customPlayerUi.findViewById(R.id.youtube_player_seekbar);
        fadeControlsContainer = new ControlsVisibilityListener(controlsWrapper, videoProgressOuter);

        playPauseButton.setOnClickListener(v -> {
            if (playing) {
                pauseVideo();
            } else {
                playVideo();
            }
        });
        customPlayerUi.findViewById(R.id.btn_next).setOnClickListener(v -> playNextVideo());
        customPlayerUi.findViewById(R.id.btn_previous).setOnClickListener(v -> playPreviousVideo());
        btnFullScreen.setOnClickListener(v -> toggleFullscreen());
        // A tap on the player shows or hides the controls (never while they are suppressed).
        customPlayerUi.findViewById(R.id.dark_overlay).setOnClickListener(v ->
                fadeControlsContainer.setControlsVisible(controlsWrapper.getVisibility() != View.VISIBLE));
        seekBar.seekListener = new SeekForwarder(this);
        youTubePlayer.addListener(seekBar);
        youTubePlayer.addListener(fadeControlsContainer);

        // The session needs releasing. releaseMediaSession does that on ON_DESTROY, but only if
        // this object has been added as an observer of a lifecycle.
        mediaSession = new MediaSessionCompat(context, "WatchParty");
        mediaSession.setCallback(new MediaSessionCallback(this));
        // Activating the session lets media buttons reach MediaSessionCallback.
        mediaSession.setActive(true);

        partySession.callbacks = this;
    }

    /**
     * Whether this user's controls may be shown: only the controller has them.
     */
    public boolean isController() {
        return dataChangeMonitor.isController();
    }

    /**
     * Hides the controls for good (a member, or picture-in-picture); the thin progress bar stays.
     */
    public void hideControls() {
        fadeControlsContainer.suppressed = true;
        // GONE lets the controls take no space. INVISIBLE in showControls keeps the space of the
        // thin bar.
        controlsWrapper.setVisibility(View.GONE);
        videoProgressOuter.setVisibility(View.VISIBLE);
    }

    public void showControls() {
        fadeControlsContainer.suppressed = false;
        controlsWrapper.setVisibility(View.VISIBLE);
        videoProgressOuter.setVisibility(View.INVISIBLE);
    }

    /**
     * Landscape hides the chat below the player; portrait brings it back.
     */
    public void toggleFullscreen() {
        // This goes by the current configuration, not the last requested orientation, so it also
        // works after the device has been turned by hand.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            controlsAndChatContainer.setVisibility(View.VISIBLE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            controlsAndChatContainer.setVisibility(View.GONE);
        }
    }

    private void playVideo() {
        youTubePlayer.play();
        // The party is told at once. onStateChange says the same again when the player reports
        // PLAYING.
        dataChangeMonitor.setPlaying(true);
    }

    public void pauseVideo() {
        youTubePlayer.pause();
        dataChangeMonitor.setPlaying(false);
    }

    /**
     * The controller moves on to the next video of the playlist; after the last one it starts
     * again from the first.
     */
    public void playNextVideo() {
        List<String> playlist = party.getPlaylist();
        // Only the controller changes the video. A missing or empty playlist leaves the current
        // video as it is.
        if (!dataChangeMonitor.isController() || playlist == null || playlist.isEmpty()) {
            return;
        }
        // When the current video is not in the playlist, currentIndex is -1 and this starts at 0.
        // For example, with 5 videos, index 4 goes to (4 + 1) % 5 = 0.
        playVideoAt((currentIndex() + 1) % playlist.size());
    }

    /**
     * The controller goes back to the video before the current one, dropping the last entry of
     * the played list.
     */
    public void playPreviousVideo() {
        // This goes to the playlist position before the current one, not to the last played entry.
        // At index 0, or when the video is not in the playlist, index is negative and nothing
        // happens.
        int index = currentIndex() - 1;
        if (!dataChangeMonitor.isController() || index < 0) {
            return;
        }
        List<Integer> played = playedIndexList();
        if (!played.isEmpty()) {
            played.remove(played.size() - 1);
        }
        playVideoAt(index, played);
    }

    /**
     * The playlist index of the current video, or -1.
     */
    private int currentIndex() {
        List<String> playlist = party.getPlaylist();
        return playlist != null ? playlist.indexOf(partyData.videoId) : -1;
    }

    private List<Integer> playedIndexList() {
        // A copy, so the party's own list changes only through setPlayedIndexList.
        List<Integer> played = new ArrayList<>();
        if (party.getPlayedIndexList() != null) {
            played.addAll(party.getPlayedIndexList());
        }
        return played;
    }

    /**
     * The controller plays the playlist's video at index (e.g. one chosen in the queue); it is
     * added to the played list.
     */
    public void playVideoAt(int index) {
        List<Integer> played = playedIndexList();
        played.add(index);
        playVideoAt(index, played);
    }

    /**
     * Plays the playlist's video at index from its start and writes it to the party, so that
     * the members load it too.
     */
    private void playVideoAt(int index, List<Integer> played) {
        // The playlist must be non-null and index must lie in 0..size-1, or get throws.
        String videoId = party.getPlaylist().get(index);
        // currentIndex counts from this id, so the next and previous buttons start from the video
        // just chosen.
        partyData.videoId = videoId;
        party.setPlayedIndexList(played);
        youTubePlayer.loadVideo(videoId, 0f);

        Map<String, Object> update = new HashMap<>();
        update.put("currentVideoID", videoId);
        // Video and position go out in one update, so the party never pairs the new video with the
        // old video's second.
        update.put("position", 0L);
        update.put("playedIndexList", played);
        partyData.repository.partyRef(partyId).updateChildren(update);
        dataChangeMonitor.setPlaying(true);
    }

    /**
     * Reports the player's state to the media session; position in seconds.
     */
    public void updatePlaybackState(int state, long actions, float position, int playbackSpeed) {
        // The session takes milliseconds, so a position of 12.5 s is reported as 12500.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(actions)
                .setState(state, (long) (position * 1000), playbackSpeed)
                .build());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void releaseMediaSession() {
        mediaSession.release();
    }

    // The party's state, as every member receives it. The controller is its source, so it
    // follows only playlist and controller changes.

    @Override
    public void loadVideo(String videoID) {
        // The controller's own writes come back here and are ignored. A member skips a video it
        // already has, so its player is not restarted from 0.
        if (dataChangeMonitor.isController() || videoID.equals(partyData.videoId)) {
            return;
        }
        partyData.videoId = videoID;
        youTubePlayer.loadVideo(videoID, 0f);
    }

    @Override
    public void seekTo(int position) {
        // Small drifts are left alone; only a gap of more than two seconds is corrected.
        if (!dataChangeMonitor.isController() && Math.abs(position - currentSecond) > 2) {
            youTubePlayer.seekTo(position);
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        // The controller is the source of this state, so its echo is ignored.
        if (dataChangeMonitor.isController()) {
            return;
        }
        if (playing) {
            youTubePlayer.play();
        } else {
            youTubePlayer.pause();
        }
    }

    @Override
    public void setPlaylist(List<String> playlist) {
        // Every user keeps the playlist, so a member who becomes controller can use next and
        // previous at once.
        party.setPlaylist(playlist);
    }

    @Override
    public void setPlaylistId(String playlistID) {
        party.setPlaylistId(playlistID);
    }

    @Override
    public void onControllerChanged() {
        // Called when control passes: the new controller gets the controls, and everyone else has
        // them suppressed.
        if (dataChangeMonitor.isController()) {
            showControls();
        } else {
            hideControls();
        }
    }

    // The player's own events.

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        // The controller writes the position once a second, so members can tell how far off
        // they are.
        if ((int) second != (int) currentSecond && dataChangeMonitor.isController()) {
            // Only whole seconds are written, so 5.1 is written as 5.
            partyData.repository.partyRef(partyId)
                    .updateChildren(Collections.<String, Object>singletonMap("position", (long) second));
        }
        // Updated after the check, so the comparison is with the last report. For example, 4.2
        // then 4.7 writes nothing, and 5.1 writes 5.
        currentSecond = second;
        videoProgressOuter.setProgress((int) second);
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
        // The bar counts whole seconds, so a duration of 213.6 s gives a max of 213.
        videoProgressOuter.setMax((int) duration);
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        // The player's own report replaces the id that was set when the video was loaded.
        partyData.videoId = videoId;
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        if (state == PlayerConstants.PlayerState.PLAYING) {
            playing = true;
            playPauseButton.setImageResource(R.drawable.ic_pause);
            // Also a play from the media session reaches the party this way.
            dataChangeMonitor.setPlaying(true);
            // The speed is 1 while playing and 0 while paused, as the session expects.
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, playbackActions, currentSecond, 1);
        } else if (state == PlayerConstants.PlayerState.PAUSED) {
            playing = false;
            playPauseButton.setImageResource(R.drawable.ic_play);
            dataChangeMonitor.setPlaying(false);
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, playbackActions, currentSecond, 0);
        } else if (state == PlayerConstants.PlayerState.ENDED) {
            playing = false;
            playPauseButton.setImageResource(R.drawable.ic_play);
            // The controller moves on and wraps to the first video. For members playNextVideo does
            // nothing, and they wait for the party's next video.
            playNextVideo();
        }
    }
}
