package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * text and view are not retained. Only the root, the animation and the list can be reached.
 */
public final class AnimatedRecyclerBinding {
  public final LinearLayout root;

  public final LottieAnimationView animation;

  public final RecyclerView recyclerView;

  public AnimatedRecyclerBinding(LinearLayout rootView,
      LottieAnimationView progressBar, RecyclerView rvPlaylistVideos,
      TextView text, View view) {
    this.root = rootView;
    this.animation = progressBar;
    this.recyclerView = rvPlaylistVideos;
  }

}
