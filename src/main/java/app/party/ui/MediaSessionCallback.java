/*
 * Maps media session commands to the CustomPlayerUiController. Play goes straight to the
 * controller's YouTube player and reports STATE_PLAYING with the controller's current second.
 * Pause, skip next and skip previous are passed to controller methods.
 */
package app.party.ui;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.ixrator.watchparty.party.CustomPlayerUiController;

    /**
     * This class handles the callbacks for media session ui events
     */
    public final class MediaSessionCallback extends MediaSessionCompat.Callback {
        /**
         * Callback controller that receives the actions and passes them to original youtube player
         */
        public final CustomPlayerUiController controller;

        public MediaSessionCallback(CustomPlayerUiController controller) {
            this.controller = controller;
        }

        @Override
        public void onPlay() {
            this.controller.youTubePlayer.play();
            // The session state is updated here by hand, because play calls the player directly
            // instead of going through a controller method.
            this.controller.updatePlaybackState(
                    PlaybackStateCompat.STATE_PLAYING,
                    CustomPlayerUiController.playbackActions,
                    this.controller.currentSecond, 0);
        }

        @Override
        public void onPause() {
            this.controller.pauseVideo();
        }


        @Override
        public void onSkipToNext() {
            this.controller.playNextVideo();
        }

        @Override
        public void onSkipToPrevious() {
            this.controller.playPreviousVideo();
        }
    }
