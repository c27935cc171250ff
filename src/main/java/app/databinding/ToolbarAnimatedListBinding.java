/*
 * Holds a CircularRevealCoordinatorLayout root with a frame, a Lottie animation, a RecyclerView
 * and a Toolbar; the root is reachable as the rootView field and through getRoot.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;

/**
 * View for view, this is the same as CoordinatorListBinding. appbarLayout and the trailing
 * coordinator layout are taken but never stored.
 */
public final class ToolbarAnimatedListBinding {
  public final CircularRevealCoordinatorLayout rootView;

  public final FrameLayout emptyContainer;

  public final LottieAnimationView progressBar;

  public final RecyclerView rvFavorite;

  public final Toolbar toolbar;

  /**
   * Renamed on storage: animation becomes progressBar and recyclerView becomes rvFavorite, so
   * these field names differ from those in CoordinatorListBinding even though the views line up.
   */
  public ToolbarAnimatedListBinding(CircularRevealCoordinatorLayout rootView,
      AppBarLayout appbarLayout, FrameLayout emptyContainer,
      LottieAnimationView animation, RecyclerView recyclerView,
      Toolbar toolbar, CircularRevealCoordinatorLayout view) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.progressBar = animation;
    this.rvFavorite = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the rootView field itself.
   */
  public CircularRevealCoordinatorLayout getRoot() {
    return rootView;
  }

}
