/*
 * Groups a CircularRevealCoordinatorLayout root with two image buttons, a display name text, a
 * profile image, a frame, a Lottie animation, a RecyclerView and a Toolbar. The constructor takes
 * fifteen views and keeps nine of them as final fields, so code that needs any other view has to
 * find it from root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;

/**
 * This is the widest binding. divider, imageButton, name, recent, appbarLayout and the trailing
 * coordinator layout are all accepted and then discarded.
 */
public final class PlayerControlsBinding {
  public final CircularRevealCoordinatorLayout root;

  public final ImageButton btnChangeProfilePic;

  public final ImageButton btnEditName;

  public final TextView displayName;

  public final FrameLayout emptyContainer;

  public final ImageView imgProfile;

  public final LottieAnimationView progressBar;

  public final RecyclerView rvBuddies;

  public final Toolbar toolbar;

  /**
   * Arguments are positional and several share a type: three ImageButtons (btnChangeProfilePic,
   * btnEditName, imageButton) and three TextViews (displayName, name, recent), so a call site that
   * swaps two of them still compiles and binds the wrong view.
   */
  public PlayerControlsBinding(CircularRevealCoordinatorLayout rootView,
      AppBarLayout appbarLayout, ImageButton btnChangeProfilePic,
      ImageButton btnEditName, TextView displayName, View divider,
      FrameLayout emptyContainer, ImageButton imageButton,
      ImageView imgProfile, TextView name,
      LottieAnimationView progressBar, TextView recent,
      RecyclerView rvBuddies, Toolbar toolbar,
      CircularRevealCoordinatorLayout view) {
    this.root = rootView;
    this.btnChangeProfilePic = btnChangeProfilePic;
    this.btnEditName = btnEditName;
    this.displayName = displayName;
    this.emptyContainer = emptyContainer;
    this.imgProfile = imgProfile;
    this.progressBar = progressBar;
    this.rvBuddies = rvBuddies;
    this.toolbar = toolbar;
  }

}
