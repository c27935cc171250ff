package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stores the root, a name label and a thumbnail image exactly as passed in.
 */
public final class ThumbnailBinding {
  public final ConstraintLayout rootView;

  public final TextView name;

  public final ImageView thumbnail;

  public ThumbnailBinding(ConstraintLayout rootView, TextView name,
      ImageView thumbnail) {
    this.rootView = rootView;
    this.name = name;
    this.thumbnail = thumbnail;
  }

}
