package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stores all four views as passed. The title and subtitle views are AppCompat text views, not plain
 * TextView.
 */
public final class TextImageBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView titleView;

  public final AppCompatImageView imageView;

  public final AppCompatTextView subtitleView;

  public TextImageBinding(ConstraintLayout rootView,
      AppCompatTextView labelTxt, AppCompatImageView provImg,
      AppCompatTextView tagTxt) {
    this.root = rootView;
    this.titleView = labelTxt;
    this.imageView = provImg;
    this.subtitleView = tagTxt;
  }

}
