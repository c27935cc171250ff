package app.party.ui;

import com.ixrator.watchparty.party.CustomPlayerUiController;

    /**
     * Forwards the seek position it receives to the controller's player.
     */
    public final class SeekForwarder implements SeekListener {

        /**
         * The controller that handles the player state. The callback is forwarded to this
         */
        public final CustomPlayerUiController controller;

        public SeekForwarder(CustomPlayerUiController controller) {
            this.controller = controller;
        }

        /**
         * youTubePlayer is read on every call, so it must be set before the first seek arrives.
         * Nothing here checks it.
         */
        @Override
        public void onSeek(float second) {
            // The float is handed to the player unchanged.
            this.controller.youTubePlayer.seekTo(second);
        }
    }
