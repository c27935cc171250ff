package app.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;

/**
 * Field for field, this is the same as CoordinatorListBinding. appbarLayout and the trailing
 * coordinator layout are taken but never stored.
 */
public final class ToolbarAnimatedListBinding {
  public final CircularRevealCoordinatorLayout rootView;

  public final FrameLayout audioBar;

  public final LottieAnimationView animation;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public ToolbarAnimatedListBinding(CircularRevealCoordinatorLayout rootView,
      AppBarLayout appbarLayout, FrameLayout audioBar,
      LottieAnimationView animation, RecyclerView recyclerView,
      Toolbar toolbar, CircularRevealCoordinatorLayout view) {
    // The views are stored as passed. A null argument stays null until a caller uses that field.
    this.rootView = rootView;
    this.audioBar = audioBar;
    this.animation = animation;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

}
