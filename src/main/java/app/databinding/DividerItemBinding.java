package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Every argument becomes a field. divider is a plain View, so callers cannot use TextView methods
 * on it.
 */
public final class DividerItemBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final TextView dividerTxt;

  public final ImageView imageView;

  public final TextView keyTxt;

  public DividerItemBinding(ConstraintLayout rootView, View divider,
      TextView dividerTxt, ImageView imageView, TextView keyTxt) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerTxt = dividerTxt;
    this.imageView = imageView;
    this.keyTxt = keyTxt;
  }

}
