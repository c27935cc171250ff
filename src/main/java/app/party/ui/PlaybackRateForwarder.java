package app.party.ui;

import com.ixrator.watchparty.party.CustomPlayerUiController;

    /**
     * Forwards the rate it receives to the controller's player, despite the listener's seek name.
     */
    public final class PlaybackRateForwarder implements SeekListener {

        /**
         * The controller that handles the player state. The callback is forwarded to this
         */
        public final CustomPlayerUiController controller;

        public PlaybackRateForwarder(CustomPlayerUiController controller) {
            this.controller = controller;
        }

        @Override
        public void onSeek(float rate) {
            // The float is handed to the player unchanged.
            this.controller.youTubePlayer.seekTo(rate);
        }
    }
