/*
 * Holds a ConstraintLayout root with a Giphy media view, an avatar image and a username text, all
 * final and set once by the constructor.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.giphy.sdk.ui.views.GPHMediaView;

public final class GifItemBinding {
  public final ConstraintLayout root;

  public final GPHMediaView mediaView;

  public final AppCompatImageView userAvatar;

  public final AppCompatTextView username;

  /**
   * giphyMediaView is stored as mediaView and rootView as root; the other arguments keep their
   * names.
   */
  public GifItemBinding(ConstraintLayout rootView, GPHMediaView giphyMediaView,
      AppCompatImageView userAvatar, AppCompatTextView username) {
    this.root = rootView;
    this.mediaView = giphyMediaView;
    this.userAvatar = userAvatar;
    this.username = username;
  }

}
