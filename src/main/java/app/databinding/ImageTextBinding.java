package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * imageFrame is passed in but not kept. Code that needs the frame has to reach it through
 * root.
 */
public final class ImageTextBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

  public final TextView textView;

  public final ImageView badgeView;

  public ImageTextBinding(ConstraintLayout rootView, FrameLayout imageFrame,
      ImageView imageView, TextView labelTxt, ImageView webPic) {
    this.root = rootView;
    this.imageView = imageView;
    this.textView = labelTxt;
    this.badgeView = webPic;
  }

}
