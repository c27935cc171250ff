package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Stores each of its four views unchanged. The constructor does no validation and has no side
 * effects.
 */
public final class ButtonCardBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton button;

  public final TextView textView;

  public final ImageView webPic;

  public ButtonCardBinding(ConstraintLayout rootView, MaterialButton button,
      TextView textView, ImageView webPic) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
    this.webPic = webPic;
  }

}
