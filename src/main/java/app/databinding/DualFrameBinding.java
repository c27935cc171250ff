package app.databinding;

import android.widget.FrameLayout;

/**
 * This binding has no rootView field. The two frames are the only views it exposes.
 */
public final class DualFrameBinding {
  public final FrameLayout one;

  public final FrameLayout two;

  public DualFrameBinding(FrameLayout one, FrameLayout two) {
    this.one = one;
    this.two = two;
  }

  public FrameLayout getRoot() {
    return one;
  }

  public FrameLayout getContainer() {
    return two;
  }

}
