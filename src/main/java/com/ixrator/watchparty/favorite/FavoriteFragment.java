/*
 * Shows the signed-in user's favourite playlists in a two-column grid. onCreate sends users who
 * are not signed in to the sign-in screen; onCreateView checks the required views and builds the
 * binding; onViewCreated sets up the toolbar, grid and adapter. onActivityCreated runs after
 * those, gets a fragment-scoped view model, starts the realtime database query once per view
 * model, and observes the playlist list to switch between the loading animation, the grid and the
 * empty view. Playlist-display events from the bus open a playlist dialog, as in the categories
 * screen.
 */
package com.ixrator.watchparty.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.AuthKt;
import app.databinding.ToolbarAnimatedListBinding;
import app.event.DisplayPlaylistEvent;
import app.favorite.FavoritePlaylistAdapter;
import app.favorite.FavoritesListener;
import app.favorite.FavoritesViewModel;
import app.favorite.GridSpacingItemDecoration;
import app.playlist.PlaylistDialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.Query;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.SignInActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FavoriteFragment extends Fragment {

  public ToolbarAnimatedListBinding binding;
  /**
   * Loading animation view; it and the two fields below are set in onViewCreated and read by the
   * observer in onActivityCreated.
   */
  public View progressBar;
  public RecyclerView recyclerView;
  public FavoritePlaylistAdapter recyclerAdapter;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The store comes from this fragment, so the view model survives configuration changes and
    // keeps its playlists and listener; the null factory selects the default one.
    Lazy<FavoritesViewModel> viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
      Reflection.getOrCreateKotlinClass(FavoritesViewModel.class),
      new ViewModelStoreProvider(new FragmentProvider(this)), null);
    FavoritesViewModel viewModel = viewModelLazy.getValue();
    // start listening to the user's favourites only once per view model
    if (viewModel.playlists == null) {
      viewModel.playlists = new MutableLiveData<>();
      FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
      String uid = user != null ? user.getUid() : null;
      // Reads the current user's favourites node, ordered by each entry's timestamp child.
      Query query = viewModel.databaseHelper.db.child("favourite_playlists/" + uid).orderByChild("timestamp");
      query.addValueEventListener(new FavoritesListener(viewModel));
    }
    // Observing with the view lifecycle owner detaches the observer at onDestroyView, before the
    // binding is cleared; a recreated view adds a fresh observer.
    viewModel.playlists.observe(getViewLifecycleOwner(), new Observer<List<FavoritePlaylistItem>>() {
      @Override
      public void onChanged(final List<FavoritePlaylistItem> favoritePlaylistItems) {
        // A non-empty list fills the adapter, fades the loader out and the grid in, and hides the
        // empty view; an empty list shows the empty view and hides both the grid and the loader.
        if (!favoritePlaylistItems.isEmpty()) {
          recyclerAdapter.setItems(favoritePlaylistItems);
          progressBar.setAnimation(
            AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out)
          );
          progressBar.setVisibility(View.GONE);
          recyclerView.setAnimation(
            AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.fade_in));
          recyclerView.setVisibility(View.VISIBLE);
          getBinding().emptyContainer.setVisibility(View.GONE);
        } else {
          FrameLayout emptyView = getBinding().emptyContainer;
          emptyView.setAnimation(
            AnimationUtils.loadAnimation(emptyView.getContext(), R.anim.fade_in)
          );
          emptyView.setVisibility(View.VISIBLE);
          recyclerView.setVisibility(View.GONE);
          progressBar.setAnimation(
            AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out)
          );
          progressBar.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Only launches the sign-in screen; this fragment still goes on to create its view.
    if (!AuthKt.isSignedIn()) {
      startActivity(new Intent(getContext(), SignInActivity.class));
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
    ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.favorite_fragment, container, false);
    // missingId always holds the id currently being checked, so the exception names the first
    // absent view; for example, a layout with every view but the toolbar fails with the toolbar's
    // resource name.
    int missingId = R.id.appBarLayout;
    AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
    if (appBarLayout != null) {
      missingId = R.id.empty_container;
      FrameLayout emptyContainer = view.findViewById(R.id.empty_container);
      if (emptyContainer != null) {
        missingId = R.id.progress_bar;
        LottieAnimationView progressBarView = view.findViewById(R.id.progress_bar);
        if (progressBarView != null) {
          missingId = R.id.rv_favorite;
          RecyclerView rvFavorite = view.findViewById(R.id.rv_favorite);
          if (rvFavorite != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            if (toolbar != null) {
              // The root is cast to the coordinator layout and passed as both the first and last
              // binding arguments.
              CircularRevealCoordinatorLayout rootView = (CircularRevealCoordinatorLayout) view;
              binding = new ToolbarAnimatedListBinding(rootView, appBarLayout, emptyContainer,
                progressBarView, rvFavorite, toolbar, rootView);
              return getBinding().getRoot();
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
    EventBus.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDisplayPlaylist(@NonNull DisplayPlaylistEvent event) {
    // show the dialog only if it is not already shown
    if (getFragmentManager().findFragmentByTag("PlaylistDialogFragment") == null) {
      PlaylistDialogFragment dialog = new PlaylistDialogFragment();
      Bundle args = new Bundle();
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
    // use the toolbar as the action bar
    Toolbar toolbar = getBinding().toolbar;
    // The cast assumes an AppCompatActivity host; getActivity is null when the fragment is
    // detached, and then the toolbar is not installed.
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity != null) {
      activity.setSupportActionBar(toolbar);
    }

    this.progressBar = getBinding().progressBar;
    this.recyclerView = getBinding().rvFavorite;
    this.recyclerAdapter = new FavoritePlaylistAdapter();

    // Tells the grid that adapter content changes do not alter its own size, so it can skip
    // relayout of itself.
    this.recyclerView.setHasFixedSize(true);
    // Span count 2 gives the two-column grid; the decoration below uses the same count.
    this.recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
    this.recyclerView.setAdapter(recyclerAdapter);
    // spacing between the items of the two-column grid
    this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 60, true));
  }

  /**
   * Throws when called outside the onCreateView to onDestroyView window instead of returning null.
   */
  public ToolbarAnimatedListBinding getBinding() {
    if (binding == null) {
      throw new NullPointerException();
    }
    return binding;
  }

}
