/*
 * Fades the player controls view in and out, and moves a progress view the opposite way, hiding
 * the controls by itself after hideDelayMs while a video plays. onStateChange keeps two flags,
 * playing and playerActive, and setControlsVisible reads them to decide whether to act at all and
 * whether to schedule or cancel the pending hide. The hide is one Runnable posted on the controls
 * view's Handler, and it calls setControlsVisible(false), so timed hiding passes through the same
 * checks as a manual toggle. Every other player callback only rejects null arguments.
 */
package app.party.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixrator.watchparty.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Listener for updating visibility status of player controls
     */
    public final class ControlsVisibilityListener implements YouTubePlayerListener {
        /**
         * The container holding all player controls
         */
        public final View controls;
        /**
         * A progress bar that is visible only when controls are hidden
         */
        public final View progressView;
        /**
         * The duration which the controls should wait before hiding themselves
         */
        public long hideDelayMs = 3000;
        /**
         * Hides the controls when run
         */
        public Runnable hideRunnable;
        /**
         * Holds the current status of the player playing or not
         */
        public boolean playing = false;
        /**
         * Whether the player is in a state where the controls may be toggled
         */
        public boolean playerActive = false;
        /**
         * Whether toggling of the controls is suppressed
         */
        public boolean suppressed = false;
        /**
         * Whether the progress view is left as it is when the controls are toggled
         */
        public boolean alwaysVisible;

        /**
         * Only later toggles are affected: with true, setControlsVisible no longer touches the
         * progress view, which keeps whatever visibility it had when this was set.
         */
        public final void setAlwaysVisible(boolean alwaysVisible) {
            this.alwaysVisible = alwaysVisible;
        }

        /**
         * Show controls if visible is true
         */
        public final void setControlsVisible(boolean visible) {
            // Nothing is toggled while the player is inactive or toggling is suppressed
            if (!this.playerActive || this.suppressed)
                return;
            // Schedule hiding while playing, otherwise cancel a pending hide
            if (visible && this.playing) {
                // getHandler is null while the view is not attached to a window, and then no hide
                // is scheduled, so the controls stay shown until toggled again. For example, with
                // playing true, a call with true posts the hide 3000 ms later; the runnable then
                // calls this method with false, which fades the controls out and the progress view
                // in.
                Handler handler = this.controls.getHandler();
                if (handler != null)
                    handler.postDelayed(this.hideRunnable, this.hideDelayMs);
            } else {
                // Any hide left pending is cancelled when hiding, or while not playing, so a stale
                // callback can't hide controls the user sees on a paused video.
                Handler handler = this.controls.getHandler();
                if (handler != null)
                    handler.removeCallbacks(this.hideRunnable);
            }

            // Visibility is set right after the animation starts, so the view counts as visible at
            // once and the fade only affects how it is drawn.
            if (visible) {
                // Show the controls
                View controlsToShow = this.controls;
                Context context = controlsToShow.getContext();
                // The animation is loaded again on each call, so every toggle runs a fresh fade.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                controlsToShow.startAnimation(animation);
                controlsToShow.setVisibility(View.VISIBLE);
                // Hide the progress view unless it is always visible
                if (!this.alwaysVisible) {
                    View progressToHide = this.progressView;
                    Context context1 = progressToHide.getContext();
                    Animation animation1 = AnimationUtils.loadAnimation(context1, R.anim.fade_out);
                    progressToHide.startAnimation(animation1);
                    // INVISIBLE keeps the view's layout space, so swapping it with the controls
                    // does not move the other views.
                    progressToHide.setVisibility(View.INVISIBLE);
                }
            } else {
                // Fade out the controls and make them invisible
                View controlsToHide = this.controls;
                Context context2 = controlsToHide.getContext();
                Animation animation2 = AnimationUtils.loadAnimation(context2, R.anim.fade_out);
                controlsToHide.startAnimation(animation2);
                controlsToHide.setVisibility(View.INVISIBLE);

                // Mirrors the show branch: the progress view comes back only when it is not left
                // as it is.
                if (!this.alwaysVisible) {
                    View progressToShow = this.progressView;
                    Context context3 = progressToShow.getContext();
                    Animation animation3 = AnimationUtils.loadAnimation(context3, R.anim.fade_in);
                    progressToShow.startAnimation(animation3);
                    progressToShow.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Like the other callbacks here except onStateChange, this only throws a
         * NullPointerException for a null argument and otherwise ignores the event.
         */
        @Override
        public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
            if (youTubePlayer == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter youTubePlayer");
                throw null;
            }
        }

        @Override
        public void onPlaybackRateChange(
                YouTubePlayer youTubePlayer,
                PlayerConstants.PlaybackRate playbackRate) {
            if (youTubePlayer == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter youTubePlayer");
                throw null;
            }
            if (playbackRate == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter playbackRate");
                throw null;
            }
        }

        @Override
        public void onApiChange(YouTubePlayer youTubePlayer) {
            if (youTubePlayer == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter youTubePlayer");
                throw null;
            }
        }

        @Override
        public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
            if (youTubePlayer == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter youTubePlayer");
                throw null;
            }
            if (videoId == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter videoId");
                throw null;
            }
        }

        @Override
        public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
            if (youTubePlayer == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter youTubePlayer");
                throw null;
            }
            if (state == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter state");
                throw null;
            }

            // ENDED and PAUSED clear the playing flag and PLAYING sets it; the others keep it.
            switch (state) {
                // This switch runs before the next one, so setControlsVisible already sees the new
                // playing value. For example, on ENDED playing becomes false first, so the call
                // below cancels a pending hide instead of posting one.
                case ENDED:
                case PAUSED:
                    this.playing = false;
                    break;
                case PLAYING:
                    this.playing = true;
                    break;
                default:
                    break;
            }

            // setControlsVisible still checks playerActive and suppressed, so for UNKNOWN and
            // ENDED the controls appear only if the player was active and toggling is not
            // suppressed.
            switch (state) {
                case UNKNOWN:
                    setControlsVisible(true);
                    break;
                case UNSTARTED:
                case BUFFERING:
                    // Show all controls and stop toggling them
                    setControlsVisible(true);
                    // playerActive is cleared only after the show call, so the controls appear
                    // only if the player was active before this state. Later toggles are then
                    // ignored until PLAYING, PAUSED or VIDEO_CUED sets playerActive again.
                    this.playerActive = false;
                    break;
                case ENDED:
                    setControlsVisible(true);
                    break;
                case PLAYING:
                case PAUSED:
                case VIDEO_CUED: {
                    // These states re-enable toggling but show nothing themselves. They only
                    // schedule or cancel the hide, so controls already shown when play starts
                    // disappear after hideDelayMs, and on pause or cue they stay.
                    this.playerActive = true;
                    if (state == PlayerConstants.PlayerState.PLAYING) {
                        // Hide the controls after the delay while playing
                        Handler handler = this.controls.getHandler();
                        if (handler != null)
                            handler.postDelayed(this.hideRunnable, this.hideDelayMs);
                    } else {
                        Handler handler = this.controls.getHandler();
                        if (handler != null)
                            handler.removeCallbacks(this.hideRunnable);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onReady(YouTubePlayer youTubePlayer) {
            if (youTubePlayer == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter youTubePlayer");
                throw null;
            }
        }

        @Override
        public void onVideoLoadedFraction(
                YouTubePlayer youTubePlayer,
                float loadedFraction) {
            if (youTubePlayer == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter youTubePlayer");
                throw null;
            }
        }

        @Override
        public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
            if (youTubePlayer == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter youTubePlayer");
                throw null;
            }

            if (error == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter error");
                throw null;
            }
        }

        @Override
        public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
            if (youTubePlayer == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter youTubePlayer");
                throw null;
            }

        }

        @Override
        public void onPlaybackQualityChange(
                YouTubePlayer youTubePlayer,
                PlayerConstants.PlaybackQuality playbackQuality) {
            if (youTubePlayer == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter youTubePlayer");
                throw null;
            }

            if (playbackQuality == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter playbackQuality");
                throw null;
            }

        }

        /**
         * The controls view is not checked here, although every toggle and every Handler lookup
         * dereferences it.
         */
        public ControlsVisibilityListener(View controls, View outerVideoProgress) {
            if (outerVideoProgress == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter outerVideoProgress");
                throw null;
            }

            this.controls = controls;
            this.progressView = outerVideoProgress;

            // One Runnable instance is kept for the listener's lifetime, because removeCallbacks
            // removes only the posts of that same instance.
            this.hideRunnable = new Runnable() {
                @Override
                public void run() {
                    // Going through setControlsVisible means that a hide arriving after the player
                    // became inactive or was suppressed does nothing.
                    ControlsVisibilityListener.this.setControlsVisible(false);
                }
            };
        }
    }
