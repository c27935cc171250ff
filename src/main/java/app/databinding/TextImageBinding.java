package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stores all four views as passed. The label and tag views are AppCompat text views, not plain
 * TextView.
 */
public final class TextImageBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView labelTxt;

  public final AppCompatImageView provImg;

  public final AppCompatTextView tagTxt;

  public TextImageBinding(ConstraintLayout rootView,
      AppCompatTextView labelTxt, AppCompatImageView provImg,
      AppCompatTextView tagTxt) {
    this.rootView = rootView;
    this.labelTxt = labelTxt;
    this.provImg = provImg;
    this.tagTxt = tagTxt;
  }

}
