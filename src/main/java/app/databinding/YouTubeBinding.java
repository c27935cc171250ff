package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Only divider is dropped. The player, the input row, the message field and the list are all kept
 * for callers.
 */
public final class YouTubeBinding {
  public final LinearLayout rootView;

  public final ImageButton backBtn;

  public final ImageButton imageBtn;

  public final LinearLayout inputLayout;

  public final AppCompatEditText messageInput;

  public final LottieAnimationView lottieAnim;

  public final RecyclerView pubsBlock;

  public final YouTubePlayerView youtubeView;

  public YouTubeBinding(LinearLayout rootView, ImageButton backBtn,
      ImageButton imageBtn, LinearLayout inputLayout, View divider,
      AppCompatEditText messageInput, LottieAnimationView lottieAnim,
      RecyclerView pubsBlock, YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.imageBtn = imageBtn;
    this.inputLayout = inputLayout;
    this.messageInput = messageInput;
    this.lottieAnim = lottieAnim;
    this.pubsBlock = pubsBlock;
    this.youtubeView = youtubeView;
  }

}
