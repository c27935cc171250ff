package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stores all four views as passed. The message and username views are AppCompat text views, not plain
 * TextView.
 */
public final class TextImageBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView message;

  public final AppCompatImageView userAvatar;

  public final AppCompatTextView username;

  public TextImageBinding(ConstraintLayout rootView,
      AppCompatTextView message, AppCompatImageView userAvatar,
      AppCompatTextView username) {
    this.root = rootView;
    this.message = message;
    this.userAvatar = userAvatar;
    this.username = username;
  }

}
