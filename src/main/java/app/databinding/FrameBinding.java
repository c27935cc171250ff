package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Only frame is kept. The button and textView arguments are dropped and cannot be reached
 * afterwards.
 */
public final class FrameBinding {
  public final FrameLayout frame;

  public FrameBinding(FrameLayout frame, MaterialButton button,
      TextView textView) {
    this.frame = frame;
  }

}
