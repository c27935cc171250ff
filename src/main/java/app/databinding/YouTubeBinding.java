/*
 * Binds a view tree that is already inflated: bind finds eight required children by id under the
 * given root and passes them, with the root cast to LinearLayout, to the constructor, which keeps
 * seven of them as final fields. A missing child ends the call with a NullPointerException that
 * names the first absent id. A root of another type ends it with a ClassCastException. Nothing is
 * inflated or attached here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrator.watchparty.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class YouTubeBinding {
  public final LinearLayout root;

  public final ImageButton btnEmoji;

  public final ImageButton btnSend;

  public final LinearLayout controlsAndChatContainer;

  public final AppCompatEditText edtMessage;

  public final LottieAnimationView initProgressBar;

  public final RecyclerView rvMessages;

  public final YouTubePlayerView youtubePlayerView;

  public YouTubeBinding(LinearLayout rootView, ImageButton btnEmoji,
      ImageButton btnSend, LinearLayout controlsAndChatContainer, View divider,
      AppCompatEditText edtMessage, LottieAnimationView initProgressBar,
      RecyclerView rvMessages, YouTubePlayerView youtubePlayerView) {
    this.root = rootView;
    this.btnEmoji = btnEmoji;
    this.btnSend = btnSend;
    this.controlsAndChatContainer = controlsAndChatContainer;
    this.edtMessage = edtMessage;
    this.initProgressBar = initProgressBar;
    this.rvMessages = rvMessages;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Looks up the views of an inflated watch_party_fragment, whose root must be a LinearLayout.
   */
  public static YouTubeBinding bind(View root) {
    // id is set just before each lookup, so when a break leaves the block it holds the id of the
    // view that was missing, and later lookups never run.
    int id;
    missingId: {
      id = R.id.btn_emoji;
      ImageButton btnEmoji = root.findViewById(R.id.btn_emoji);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageButton btnSend = root.findViewById(R.id.btn_send);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.controls_and_chat_container;
      LinearLayout controlsAndChatContainer = root.findViewById(R.id.controls_and_chat_container);
      if (controlsAndChatContainer == null) {
        break missingId;
      }

      // divider must be present for bind to succeed, even though the constructor does not keep it,
      // so a layout without it makes every bind call throw.
      id = R.id.divider;
      View divider = root.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edt_message;
      AppCompatEditText edtMessage = root.findViewById(R.id.edt_message);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.init_progress_bar;
      LottieAnimationView initProgressBar = root.findViewById(R.id.init_progress_bar);
      if (initProgressBar == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = root.findViewById(R.id.rv_messages);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = root.findViewById(R.id.youtube_player_view);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if root is not a LinearLayout; it runs only after all
      // eight lookups succeed.
      return new YouTubeBinding((LinearLayout) root, btnEmoji, btnSend, controlsAndChatContainer,
          divider, edtMessage, initProgressBar, rvMessages, youtubePlayerView);
    }
    // root's resources turn the numeric id into its package-qualified resource name, used only to
    // build the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
