package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.giphy.sdk.ui.views.GPHMediaView;

/**
 * Binds a GIF list item. The GPHMediaView comes from the Giphy SDK, and the other three views come
 * from AppCompat and ConstraintLayout.
 */
public final class GifItemBinding {
  public final ConstraintLayout root;

  public final GPHMediaView mediaView;

  public final AppCompatImageView imageView;

  public final AppCompatTextView textView;

  public GifItemBinding(ConstraintLayout rootView, GPHMediaView gifView,
      AppCompatImageView imageButton, AppCompatTextView textName) {
    this.root = rootView;
    this.mediaView = gifView;
    this.imageView = imageButton;
    this.textView = textName;
  }

}
