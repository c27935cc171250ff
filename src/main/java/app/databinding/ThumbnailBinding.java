/*
 * Holds a ConstraintLayout root with a member name text and a member photo; each is final and set
 * once by the constructor, with rootView stored as root.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailBinding {
  public final ConstraintLayout root;

  public final TextView memberName;

  public final ImageView memberPhoto;

  public ThumbnailBinding(ConstraintLayout rootView, TextView memberName,
      ImageView memberPhoto) {
    this.root = rootView;
    this.memberName = memberName;
    this.memberPhoto = memberPhoto;
  }

}
