package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * userLabel and view are accepted but not stored, so no code can reach them through this binding.
 */
public final class AnimatedListBinding {
  public final LinearLayout root;

  public final ImageView imageView;

  public final FrameLayout frame;

  public final LottieAnimationView animation;

  public final RecyclerView recyclerView;

  public AnimatedListBinding(LinearLayout rootView, ImageView authImg,
      FrameLayout imageFrame, LottieAnimationView lottieView,
      RecyclerView recyclerView, TextView userLabel, View view) {
    // The fields are assigned in declaration order, with no checks.
    this.root = rootView;
    this.imageView = authImg;
    this.frame = imageFrame;
    this.animation = lottieView;
    this.recyclerView = recyclerView;
  }

}
