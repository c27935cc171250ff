/*
 * Holds a CircularRevealCoordinatorLayout root with a frame, a Lottie animation, a RecyclerView
 * and a Toolbar; the root is reachable both as the public rootView field and through getRoot.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;

/**
 * View for view, this is the same as ToolbarAnimatedListBinding. The app bar and the second
 * coordinator argument are ignored.
 */
public final class CoordinatorListBinding {
  public final CircularRevealCoordinatorLayout rootView;

  public final FrameLayout emptyContainer;

  public final LottieAnimationView animation;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * The first and last arguments share a type; only the first, rootView, is stored and returned by
   * getRoot.
   */
  public CoordinatorListBinding(CircularRevealCoordinatorLayout rootView,
      AppBarLayout appbarLayout, FrameLayout emptyContainer,
      LottieAnimationView animation, RecyclerView recyclerView,
      Toolbar toolbar, CircularRevealCoordinatorLayout view) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.animation = animation;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the rootView field itself, with no lookup.
   */
  public CircularRevealCoordinatorLayout getRoot() {
    return rootView;
  }

}
