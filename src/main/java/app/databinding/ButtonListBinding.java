/*
 * Groups a LinearLayout root with a dismiss image, a share button, the emptyContainer frame, a
 * Lottie animation and the rvBuddies list; every field is final and set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * The root is stored as root. container, divider, title and
 * view are accepted but discarded.
 */
public final class ButtonListBinding {
  public final LinearLayout root;

  public final ImageView btnDismiss;

  public final MaterialButton btnShareImplicit;

  public final FrameLayout emptyContainer;

  public final LottieAnimationView progressBar;

  public final RecyclerView rvBuddies;

  /**
   * Two FrameLayout arguments share a type, and only the sixth, emptyContainer, is stored, so
   * swapping container and emptyContainer at a call site still compiles but exposes the other
   * frame.
   */
  public ButtonListBinding(LinearLayout rootView,
      ImageView btnDismiss, MaterialButton btnShareImplicit,
      FrameLayout container, View divider, FrameLayout emptyContainer,
      LottieAnimationView progressBar, RecyclerView rvBuddies,
      TextView title, View view) {
    this.root = rootView;
    this.btnDismiss = btnDismiss;
    this.btnShareImplicit = btnShareImplicit;
    this.emptyContainer = emptyContainer;
    this.progressBar = progressBar;
    this.rvBuddies = rvBuddies;
  }

}
