/*
 * Bottom-sheet dialog that hosts playlist screens in a child container. When its view is created
 * it adds a queue fragment for the party's playlist, wires the dismiss and change-playlist buttons
 * through ChooserClickListener, and shows the change button only to the controller. Later screens
 * arrive through showFragment, either from the change button (categories) or from a
 * DisplayPlaylistEvent posted on the EventBus while the dialog is started. Each screen is keyed by
 * its class name on the child back stack. party and playerController must be assigned before the
 * view is created.
 */
package app.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.databinding.ActionBarBinding;
import app.event.DisplayPlaylistEvent;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.CustomPlayerUiController;
import com.ixrator.watchparty.youtube.Party;
import com.ixrator.watchparty.youtube.Playlist;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * displays playlist dialog.
 */
public final class PlaylistChooserDialog extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroy; read it through getBinding, which throws when
     * it is null.
     */
    public ActionBarBinding binding;
	/**
	 * May stay null; the queue then gets a null playlistId and fails in its own onViewCreated.
	 */
	public Party party;
	public CustomPlayerUiController playerController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter view");
            throw null;
        }


        // The queue fragment gets its inputs as plain fields, not arguments, so they must be set
        // before it is committed below.
        PlaylistQueueFragment fragment = new PlaylistQueueFragment();
        Party party = this.party;
        CustomPlayerUiController playerController = this.playerController;
        // A missing player controller fails here, before any child fragment is added.
        if (playerController == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        fragment.playlistId = party != null ? party.getPlaylistId() : null;
        if (party != null) {
            party.getPlaylist();
        }
        fragment.playerController = playerController;

        FragmentManager childManager = getChildFragmentManager();
        if (childManager != null) {
            FragmentTransaction transaction = childManager.beginTransaction();
            FrameLayout container = this.getBinding().frame;
            Intrinsics.checkExpressionValueIsNotNull(container, "binding.container");
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            // add, not replace, and no back-stack entry, so the queue stays as the bottom screen
            // that popping returns to.
            transaction.add(container.getId(), fragment, null);
            transaction.commit();

            ImageView dismissButton = this.getBinding().btnDismiss;
            dismissButton.setOnClickListener((new ChooserClickListener(0, this)));

            Button changePlaylistButton = this.getBinding().actionButton;
            Intrinsics.checkExpressionValueIsNotNull(changePlaylistButton, "binding.btnChangePlaylist");
            CustomPlayerUiController controller = this.playerController;
            if (controller == null) {
                Intrinsics.throwNpe();
                throw null;
            }
			// GONE rather than INVISIBLE, so a viewer who is not the controller sees no gap where
			// the button was.
			changePlaylistButton.setVisibility(controller.dataChangeMonitor.isController() ? View.VISIBLE: View.GONE);
            this.getBinding().actionButton.setOnClickListener((new ChooserClickListener(1, this)));

        } else {
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (inflater == null) {
			Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter inflater");
			throw null;
		}

        View view = inflater.inflate(R.layout.playlist_chooser_dialog_party, container, false);
        // missingViewId always names the lookup in progress, so the exception below reports the
        // first required view that the layout lacks.
        int missingViewId = R.id.btn_change_playlist;
        MaterialButton changePlaylistButton = view.findViewById(R.id.btn_change_playlist);
        if (changePlaylistButton != null) {
            missingViewId = R.id.btn_dismiss;
            ImageView dismissButton = view.findViewById(R.id.btn_dismiss);
            if (dismissButton != null) {
                missingViewId = R.id.container;
                FrameLayout frame = view.findViewById(R.id.container);
                if (frame != null) {
                    missingViewId = R.id.divider;
                    View divider = view.findViewById(R.id.divider);
                    if (divider != null) {
                        // The root is cast to LinearLayout, so the layout's root element must be
                        // one.
                        this.binding = new ActionBarBinding((LinearLayout) view, changePlaylistButton, dismissButton, frame, divider);
                        return getBinding().root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    /**
     * Registers for events only while started; the matching unregister is in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }


	/**
	 * MAIN thread mode delivers the event on the UI thread, so fragment transactions are safe to
	 * start here; events only arrive between onStart and onStop.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDisplayPlaylist(DisplayPlaylistEvent event) {
        if (event != null) {
            final Playlist playlist = event.playlist;
            PlaylistFragment fragment = new PlaylistFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("playlist", playlist);
			fragment.setArguments(bundle);
            // The opened playlist's back action pops the child back stack, returning to whichever
            // screen was shown before it.
            fragment.backListener = new PlaylistFragment.NavigationListener() {
                @Override
                public void onNavigate() {
                    PlaylistChooserDialog.this.getChildFragmentManager().popBackStack();
                }
            };
            showFragment(fragment);
        } else {
			Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter event");
			throw null;
        }
    }

    /**
     * Valid only between view creation and fragment destruction; calling it outside that window
     * throws.
     */
    public final ActionBarBinding getBinding() {
        ActionBarBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * The binding is dropped when the fragment is destroyed so the dialog holds no views after that
     * point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onStart; without it the bus would keep a reference to a
        // stopped dialog.
        EventBus.getDefault().unregister(this);
    }

	@Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Static entry point used by ChooserClickListener; it only forwards to showFragment.
     */
    public static final void openFragment(PlaylistChooserDialog dialog, Fragment nextFragment) {
        dialog.showFragment(nextFragment);
    }

    public final void showFragment(Fragment nextFragment) {
        Button button = getBinding().actionButton;
        Intrinsics.checkExpressionValueIsNotNull(button, "binding.btnChangePlaylist");
        // The change-playlist button is hidden whenever a screen is pushed over the queue.
        button.setVisibility(View.GONE);
        String name = nextFragment.getClass().getName();
		Intrinsics.checkExpressionValueIsNotNull(name, "fragment.javaClass.name");

		FragmentManager manager = getChildFragmentManager();
		Intrinsics.checkExpressionValueIsNotNull(manager, "childFragmentManager");

		// The tag and back-stack name are both the class name. If a fragment of that class is
		// already present, nothing happens; otherwise popBackStackImmediate is tried, returning to
		// an existing entry of that name. Only when neither applies is a new transaction made.
		if (manager.findFragmentByTag(name) == null && !manager.popBackStackImmediate(name, 0)) {
			FragmentTransaction transaction = manager.beginTransaction();
			FrameLayout container = getBinding().frame;
			Intrinsics.checkExpressionValueIsNotNull(container, "binding.container");
			transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
			transaction.replace(container.getId(), nextFragment, name);
			// Adding to the back stack lets popBackStack in the playlist's back listener undo this
			// replace.
			transaction.addToBackStack(name);
			transaction.commit();
		}
    }

}
