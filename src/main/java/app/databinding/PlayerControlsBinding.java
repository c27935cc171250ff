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
 * This is the widest binding. divider, imageBtn, label, micObj, appbarLayout and the trailing
 * coordinator layout are all accepted and then discarded.
 */
public final class PlayerControlsBinding {
  public final CircularRevealCoordinatorLayout root;

  public final ImageButton btnChangeProfilePic;

  public final ImageButton btnEditName;

  public final TextView displayName;

  public final FrameLayout emptyView;

  public final ImageView imgProfile;

  public final LottieAnimationView progressBar;

  public final RecyclerView rvBuddies;

  public final Toolbar toolbar;

  public PlayerControlsBinding(CircularRevealCoordinatorLayout rootView,
      AppBarLayout appbarLayout, ImageButton authBtn,
      ImageButton authBtn2, TextView authObj, View divider,
      FrameLayout frameView, ImageButton imageBtn,
      ImageView imageView, TextView label,
      LottieAnimationView lottieAnim, TextView micObj,
      RecyclerView pubsBlock, Toolbar toolbar,
      CircularRevealCoordinatorLayout view) {
    // Only the nine fields declared above are assigned. Each kept view needs both a field and an
    // assignment here.
    this.root = rootView;
    this.btnChangeProfilePic = authBtn;
    this.btnEditName = authBtn2;
    this.displayName = authObj;
    this.emptyView = frameView;
    this.imgProfile = imageView;
    this.progressBar = lottieAnim;
    this.rvBuddies = pubsBlock;
    this.toolbar = toolbar;
  }

}
