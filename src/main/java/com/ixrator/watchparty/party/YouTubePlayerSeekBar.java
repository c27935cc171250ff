package com.ixrator.watchparty.party;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.party.ui.SeekListener;
import app.party.ui.VideoDurationUpdater;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.Locale;

/**
 * The party player's seek bar (after the library's YouTubePlayerSeekBar): elapsed time, a SeekBar
 * and the video's duration, kept current as a listener of the player. A drag hands the chosen
 * second to {@link #seekListener}.
 */
public class YouTubePlayerSeekBar extends LinearLayout
        implements SeekBar.OnSeekBarChangeListener, YouTubePlayerListener {

    /**
     * Receives the second the user dragged to.
     */
    public SeekListener seekListener;

    private final TextView videoCurrentTimeTextView;
    private final TextView videoDurationTextView;
    private final SeekBar seekBar;
    /**
     * While the user drags, the player's progress does not move the thumb.
     */
    private boolean seekBarTouchStarted = false;

    /**
     * This constructor lets the bar be inflated from a layout.
     */
    public YouTubePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, so at density 2.0 this is 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);

        videoCurrentTimeTextView = new TextView(context);
        videoCurrentTimeTextView.setText(formatTime(0));
        videoCurrentTimeTextView.setTextColor(Color.WHITE);
        videoCurrentTimeTextView.setPadding(padding, padding, 0, padding);

        seekBar = new SeekBar(context);
        seekBar.setPadding(padding * 2, padding, padding * 2, padding);
        seekBar.setOnSeekBarChangeListener(this);

        videoDurationTextView = new TextView(context);
        videoDurationTextView.setText(formatTime(0));
        videoDurationTextView.setTextColor(Color.WHITE);
        videoDurationTextView.setPadding(0, padding, padding, padding);

        setGravity(Gravity.CENTER_VERTICAL);
        addView(videoCurrentTimeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the seek bar all the width the two time labels leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(videoDurationTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getVideoDurationTextView() {
        return videoDurationTextView;
    }

    /**
     * Seconds as minutes and seconds, e.g. 75 as "1:15".
     */
    private static String formatTime(float seconds) {
        int total = (int) seconds;
        // Minutes are not capped, so an hour shows as "60:00". Locale.US keeps ASCII digits in any
        // device language.
        return String.format(Locale.US, "%d:%02d", total / 60, total % 60);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // This also runs for the player's own progress, so the elapsed time follows playback and,
        // during a drag, the thumb.
        videoCurrentTimeTextView.setText(formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        seekBarTouchStarted = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // The seek is sent once, on release, and not on every move.
        seekBarTouchStarted = false;
        if (seekListener != null) {
            // Progress is in whole seconds, because the max is the duration in seconds.
            seekListener.onSeek(bar.getProgress());
        }
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        // A new video starts from nothing: no progress and no duration until it reports one.
        if (state == PlayerConstants.PlayerState.UNSTARTED) {
            seekBar.setProgress(0);
            // Max 0 holds the thumb at the start until onVideoDuration sets the new length.
            seekBar.setMax(0);
            // Posted, so it runs on the UI thread after this callback.
            videoDurationTextView.post(new VideoDurationUpdater(this));
        }
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        if (!seekBarTouchStarted) {
            // The second is cut to a whole number, so 12.9 s is shown as 12.
            seekBar.setProgress((int) second);
        }
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
        videoDurationTextView.setText(formatTime(duration));
        seekBar.setMax((int) duration);
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
    }

    @Override
    public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {
    }

    @Override
    public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
    }

    @Override
    public void onApiChange(YouTubePlayer youTubePlayer) {
    }

    @Override
    public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float loadedFraction) {
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
    }
}
