/*
 * Pairs two FrameLayouts, root and container, each exposed both as a final field and through a
 * getter that returns it unchanged.
 */
package app.databinding;

import android.widget.FrameLayout;

public final class DualFrameBinding {
  public final FrameLayout root;

  public final FrameLayout container;

  public DualFrameBinding(FrameLayout root, FrameLayout container) {
    this.root = root;
    this.container = container;
  }

  public FrameLayout getRoot() {
    return root;
  }

  public FrameLayout getContainer() {
    return container;
  }

}
