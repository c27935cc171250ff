/*
 * Hosts the categories screen inside a single frame layout, adding a categories fragment into it
 * once the view exists. While started, it listens on the default event bus for playlist-display
 * events and answers each by opening a playlist dialog, unless one is already showing.
 * Registration in onStart and removal in onStop bound when events reach it. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.ixrator.watchparty.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.DualFrameBinding;
import app.event.DisplayPlaylistEvent;
import app.playlist.CategoriesFragment;
import app.playlist.PlaylistDialogFragment;

import com.ixrator.watchparty.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HomeFragment extends Fragment {

  /**
   * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
   */
  public DualFrameBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Opts this fragment into the host's options menu callbacks.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(
    @NonNull LayoutInflater inflater,
    ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.home_fragment, container, false);
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout rootView = (FrameLayout) view;
    // The inflated frame is passed as both arguments of the binding.
    binding = new DualFrameBinding(rootView, rootView);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with the unregister in onStop so the fragment is registered at most once at a time;
    // EventBus rejects a second registration of the same subscriber.
    EventBus.getDefault().register(this);
  }

  /**
   * MAIN mode delivers the event on the UI thread whatever thread posted it, which showing a
   * dialog requires.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDisplayPlaylist(@NonNull DisplayPlaylistEvent event) {
    // show the dialog only if it is not already shown
    if (getFragmentManager().findFragmentByTag("PlaylistDialogFragment") == null) {
      PlaylistDialogFragment dialog = new PlaylistDialogFragment();
      Bundle args = new Bundle();
      // Passing the playlist as a parcelable argument lets the dialog rebuild it if the system
      // recreates the dialog.
      args.putParcelable("playlist", event.getPlaylist());
      dialog.setArguments(args);
      dialog.show(getFragmentManager(), "PlaylistDialogFragment");
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    // clear the whole back stack
    getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    // The tag check stops a second categories fragment being stacked when the fragment manager
    // already holds the one from an earlier view.
    if (getFragmentManager().findFragmentByTag("CategoriesFragment") == null) {
      FragmentTransaction transaction = getFragmentManager().beginTransaction();
      // Animations must be set before add for them to apply to that operation.
      transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
      transaction.add(binding.getContainer().getId(), new CategoriesFragment(), "CategoriesFragment");
      transaction.commit();
    }
  }
}
