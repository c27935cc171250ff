package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Every argument becomes a field. badge is a plain View, so callers cannot use TextView methods
 * on it.
 */
public final class DividerItemBinding {
  public final ConstraintLayout rootView;

  public final View badge;

  public final TextView message;

  public final ImageView userPhoto;

  public final TextView username;

  public DividerItemBinding(ConstraintLayout rootView, View badge,
      TextView message, ImageView userPhoto, TextView username) {
    this.rootView = rootView;
    this.badge = badge;
    this.message = message;
    this.userPhoto = userPhoto;
    this.username = username;
  }

}
