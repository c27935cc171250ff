package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stores the root, a name label and a thumbnail image exactly as passed in.
 */
public final class ThumbnailBinding {
  public final ConstraintLayout root;

  public final TextView titleView;

  public final ImageView imageView;

  public ThumbnailBinding(ConstraintLayout rootView, TextView name,
      ImageView thumbnail) {
    this.root = rootView;
    this.titleView = name;
    this.imageView = thumbnail;
  }

}
