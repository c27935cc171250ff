package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * pusherFrm, lottieView and view are accepted but not kept. Only two frames are exposed.
 */
public final class PlayerFrameBinding {
  public final FrameLayout pullyFrm;

  public final FrameLayout rightFrame;

  public PlayerFrameBinding(FrameLayout pullyFrm, FrameLayout pusherFrm,
      FrameLayout releaseWrapper, LottieAnimationView lottieView,
      View view) {
    this.pullyFrm = pullyFrm;
    this.rightFrame = releaseWrapper;
  }

  public FrameLayout getLeftFrame() {
    return pullyFrm;
  }

}
