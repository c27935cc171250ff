/*
 * Bundles a LinearLayout root with a dismiss image, a frame named instructionContainer, a Lottie
 * animation view and a RecyclerView, all final and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * text and view are accepted but not stored, so no code can reach them through this binding.
 */
public final class AnimatedListBinding {
  public final LinearLayout root;

  public final ImageView btnDismiss;

  public final FrameLayout instructionContainer;

  /**
   * Typed as LottieAnimationView, not android.widget.ProgressBar, so ProgressBar methods are not
   * available on it.
   */
  public final LottieAnimationView progressBar;

  public final RecyclerView recyclerView;

  public AnimatedListBinding(LinearLayout rootView, ImageView btnDismiss,
      FrameLayout instructionContainer, LottieAnimationView progressBar,
      RecyclerView recyclerView, TextView text, View view) {
    this.root = rootView;
    this.btnDismiss = btnDismiss;
    this.instructionContainer = instructionContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

}
