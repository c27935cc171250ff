package app.party.ui;

import com.ixrator.watchparty.party.YouTubePlayerSeekBar;

/**
 * Clears the video duration text of the seek bar.
 */
public final class VideoDurationUpdater implements Runnable {

	public final YouTubePlayerSeekBar seekBar;

	public VideoDurationUpdater(YouTubePlayerSeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public final void run() {
		// Runs as a Runnable, so it can be posted to the seek bar's thread; it only empties the
		// text and never restores it.
		seekBar.getVideoDurationTextView()
			.setText("");
	}
}
