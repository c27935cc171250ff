/*
 * Holds a LinearLayout root and three of its child views as final fields, set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionBarBinding {
  public final LinearLayout root;

  public final MaterialButton actionButton;

  public final ImageView btnDismiss;

  public final FrameLayout frame;

  /**
   * Parameter names differ from field names: btnChangePlaylist is stored as actionButton and
   * container as frame, and divider is not kept.
   */
  public ActionBarBinding(LinearLayout rootView, MaterialButton btnChangePlaylist,
      ImageView btnDismiss, FrameLayout container, View divider) {
    this.root = rootView;
    this.actionButton = btnChangePlaylist;
    this.btnDismiss = btnDismiss;
    this.frame = container;
  }

}
