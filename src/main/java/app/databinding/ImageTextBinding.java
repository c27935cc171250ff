package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * btnContainer is passed in but not kept. Code that needs the container has to reach it through
 * root.
 */
public final class ImageTextBinding {
  public final ConstraintLayout root;

  public final ImageView controllerIcon;

  public final TextView memberName;

  public final ImageView memberPhoto;

  public ImageTextBinding(ConstraintLayout rootView, FrameLayout btnContainer,
      ImageView controllerIcon, TextView memberName, ImageView memberPhoto) {
    this.root = rootView;
    this.controllerIcon = controllerIcon;
    this.memberName = memberName;
    this.memberPhoto = memberPhoto;
  }

}
