/*
 * Holds a CircularRevealCoordinatorLayout root with a Lottie animation, a NestedScrollView, a
 * RecyclerView and a Toolbar, all final and set once by the constructor.
 */
package app.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;

public final class ScrollListBinding {
  public final CircularRevealCoordinatorLayout root;

  public final LottieAnimationView progressBar;

  public final NestedScrollView rvPlaylistContainer;

  public final RecyclerView rvPlaylists;

  public final Toolbar toolbar;

  /**
   * Arguments are renamed on storage: animation becomes progressBar, nestedScrollView becomes
   * rvPlaylistContainer and recyclerView becomes rvPlaylists; appbarLayout and view are not kept.
   */
  public ScrollListBinding(CircularRevealCoordinatorLayout rootView,
      AppBarLayout appbarLayout, LottieAnimationView animation,
      NestedScrollView nestedScrollView, RecyclerView recyclerView,
      Toolbar toolbar, CircularRevealCoordinatorLayout view) {
    this.root = rootView;
    this.progressBar = animation;
    this.rvPlaylistContainer = nestedScrollView;
    this.rvPlaylists = recyclerView;
    this.toolbar = toolbar;
  }

}
