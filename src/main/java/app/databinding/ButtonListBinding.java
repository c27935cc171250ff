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
 * Here the root is named publishWrapper rather than rootView. audioPlayer, divider, titleTxt and
 * view are accepted but discarded.
 */
public final class ButtonListBinding {
  public final LinearLayout publishWrapper;

  public final ImageView changeAudioBtn;

  public final MaterialButton joinAudioBtn;

  public final FrameLayout pusherFrm;

  public final LottieAnimationView lottieView;

  public final RecyclerView pubsBlock;

  public ButtonListBinding(LinearLayout publishWrapper,
      ImageView changeAudioBtn, MaterialButton joinAudioBtn,
      FrameLayout audioPlayer, View divider, FrameLayout pusherFrm,
      LottieAnimationView lottieView, RecyclerView pubsBlock,
      TextView titleTxt, View view) {
    // Only six of the ten arguments are kept. Adding a field means adding its assignment here as
    // well.
    this.publishWrapper = publishWrapper;
    this.changeAudioBtn = changeAudioBtn;
    this.joinAudioBtn = joinAudioBtn;
    this.pusherFrm = pusherFrm;
    this.lottieView = lottieView;
    this.pubsBlock = pubsBlock;
  }

}
