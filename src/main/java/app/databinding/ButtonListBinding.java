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
 * The root is stored as root. audioPlayer, divider, titleTxt and
 * view are accepted but discarded.
 */
public final class ButtonListBinding {
  public final LinearLayout root;

  public final ImageView btnDismiss;

  public final MaterialButton btnShareImplicit;

  public final FrameLayout emptyContainer;

  public final LottieAnimationView progressBar;

  public final RecyclerView rvBuddies;

  public ButtonListBinding(LinearLayout publishWrapper,
      ImageView changeAudioBtn, MaterialButton joinAudioBtn,
      FrameLayout audioPlayer, View divider, FrameLayout pusherFrm,
      LottieAnimationView lottieView, RecyclerView pubsBlock,
      TextView titleTxt, View view) {
    // Only six of the ten arguments are kept. Adding a field means adding its assignment here as
    // well.
    this.root = publishWrapper;
    this.btnDismiss = changeAudioBtn;
    this.btnShareImplicit = joinAudioBtn;
    this.emptyContainer = pusherFrm;
    this.progressBar = lottieView;
    this.rvBuddies = pubsBlock;
  }

}
