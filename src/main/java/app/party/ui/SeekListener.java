package app.party.ui;

/**
 * Receives seek positions.
 */
public interface SeekListener {

	/**
	 * Called with the seek target in seconds, as a float so fractional positions pass through.
	 */
	void onSeek(float second);
}
