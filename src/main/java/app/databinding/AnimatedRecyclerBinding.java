package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * titleTxt and view are not retained. Only the root, the animation and the list can be reached.
 */
public final class AnimatedRecyclerBinding {
  public final LinearLayout rootView;

  public final LottieAnimationView lottieView;

  public final RecyclerView pubsBlock;

  public AnimatedRecyclerBinding(LinearLayout rootView,
      LottieAnimationView lottieView, RecyclerView pubsBlock,
      TextView titleTxt, View view) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.pubsBlock = pubsBlock;
  }

}
