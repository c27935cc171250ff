package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * imageFrame is passed in but not kept. Code that needs the frame has to reach it through
 * rootView.
 */
public final class ImageTextBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public final TextView labelTxt;

  public final ImageView webPic;

  public ImageTextBinding(ConstraintLayout rootView, FrameLayout imageFrame,
      ImageView imageView, TextView labelTxt, ImageView webPic) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.labelTxt = labelTxt;
    this.webPic = webPic;
  }

}
