package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * container, progressBar and view are accepted but not kept. Only two frames are exposed.
 */
public final class PlayerFrameBinding {
  public final FrameLayout root;

  public final FrameLayout loadingContainer;

  public PlayerFrameBinding(FrameLayout rootView, FrameLayout container,
      FrameLayout loadingContainer, LottieAnimationView progressBar,
      View view) {
    this.root = rootView;
    this.loadingContainer = loadingContainer;
  }

  public FrameLayout getRoot() {
    return root;
  }

}
