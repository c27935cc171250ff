/*
 * Once the YouTube player is ready, builds a CustomPlayerUiController from the fragment's state,
 * stores it on the fragment and registers it with both the view lifecycle and the player. It then
 * fades out the loading indicator and fades in the player. Users who are not the controller get
 * the controls hidden, the four party buttons get click handlers, and the party's current video is
 * loaded at its stored position. The fragment's partySession, partyId, partyState and progressBar
 * must be set before the player becomes ready, or onReady throws.
 */
package app.party.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.CustomPlayerUiController;
import com.ixrator.watchparty.youtube.Party;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Listens for the player readiness and lets the youTubePlayer know what to do
     */
    public final class PlayerReadyListener extends AbstractYouTubePlayerListener {

        public final WatchPartyFragment fragment;
        public final View container;
        /**
         * The party given at construction; the video and position loaded at the end come from it,
         * not from later database updates.
         */
        public final Party party;

        public PlayerReadyListener(WatchPartyFragment fragment, View container, Party party) {
            this.fragment = fragment;
            this.container = container;
            this.party = party;
        }

        @Override
        public void onReady(YouTubePlayer youTubePlayer) {
            if (youTubePlayer == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter youTubePlayer");
                throw null;
            }

            // requireActivity and requireContext throw IllegalStateException if the fragment is no
            // longer attached when the player becomes ready.
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            Context context = this.fragment.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            View containerView = this.container;
            YouTubePlayerView playerView = this.fragment.playerView;
            PartySession partySession = this.fragment.partySession;
            // A null session, and likewise a null partyState, throws a NullPointerException here,
            // before any controller is built.
            if (partySession == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String partyId = this.fragment.partyId;
            if (partyId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("partyId");
                throw null;
            }
            PartyData partyState = this.fragment.partyState;
            if (partyState == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The controller gets the live player and this fragment's session and party state,
            // together with the container that holds both the controls and the chat.
            CustomPlayerUiController customPlayerUiController = new CustomPlayerUiController(activity, context, containerView,
                    youTubePlayer, playerView, partySession, partyId, this.party, partyState,
                    this.fragment.getBinding().controlsAndChatContainer);
            // The fragment field is read back before each use, with a null check each time, rather
            // than using the local value.
            this.fragment.uiController = customPlayerUiController;
            Lifecycle lifecycle = this.fragment.getViewLifecycleOwner().getLifecycle();
            CustomPlayerUiController uiController = this.fragment.uiController;
            if (uiController == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The controller is registered with the lifecycle before becoming a player listener,
            // so it follows the lifecycle events of the fragment's view.
            lifecycle.addObserver(uiController);
            uiController = this.fragment.uiController;
            if (uiController == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Adding the controller as a player listener lets it receive the player's events from
            // here on.
            youTubePlayer.addListener(uiController);
            // Swap the loading indicator for the player
            View progressBar = this.fragment.progressBar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInitProgressBar");
                throw null;
            }
            progressBar.startAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out));
            // GONE takes the indicator out of the layout entirely, while the player view, hidden
            // until now, is faded in.
            progressBar.setVisibility(View.GONE);
            FrameLayout playerLayout = this.fragment.playerView;
            playerLayout.startAnimation(AnimationUtils.loadAnimation(playerLayout.getContext(), R.anim.fade_in));
            playerLayout.setVisibility(View.VISIBLE);
            PartySession session = this.fragment.partySession;
            if (session == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Only the controlling user keeps the controls at start; everyone else gets them
            // hidden.
            if (!session.isController()) {
                uiController = this.fragment.uiController;
                if (uiController == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                uiController.hideControls();
            }
            View root = this.fragment.getBinding().root;
            Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
            LinearLayout exitButton = root.findViewById(R.id.btn_exit);
            // The integer tells the shared PartyButtonClickListener type which button it serves: 0
            // exit, 1 queue, 2 share and 3 members, as wired here.
            exitButton.setOnClickListener(new PartyButtonClickListener(0, this.fragment));
            LinearLayout button = root.findViewById(R.id.btn_queue);
            button.setOnClickListener(new PartyButtonClickListener(1, this.fragment));
            LinearLayout shareButton = root.findViewById(R.id.btn_share);
            shareButton.setOnClickListener(new PartyButtonClickListener(2, this.fragment));
            // The button variable is reused for the members button after the queue button.
            button = root.findViewById(R.id.btn_members);
            button.setOnClickListener(new PartyButtonClickListener(3, this.fragment));
            String currentVideoID = this.party.getCurrentVideoID();
            long position = this.party.getPosition();
            if (currentVideoID != null) {
                // The stored position is passed as the start second, so a joining user starts
                // where the party is; with no current video, nothing is loaded.
                youTubePlayer.loadVideo(currentVideoID, position);
            }

        }
    }
