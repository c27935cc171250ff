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
  public final CircularRevealCoordinatorLayout rootView;

  public final ImageButton authBtn;

  public final ImageButton authBtn2;

  public final TextView authObj;

  public final FrameLayout frameView;

  public final ImageView imageView;

  public final LottieAnimationView lottieAnim;

  public final RecyclerView pubsBlock;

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
    this.rootView = rootView;
    this.authBtn = authBtn;
    this.authBtn2 = authBtn2;
    this.authObj = authObj;
    this.frameView = frameView;
    this.imageView = imageView;
    this.lottieAnim = lottieAnim;
    this.pubsBlock = pubsBlock;
    this.toolbar = toolbar;
  }

}
