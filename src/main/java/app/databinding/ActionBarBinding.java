package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

/**
 * The trailing View argument is discarded. The other four views are stored unchanged.
 */
public final class ActionBarBinding {
  public final LinearLayout root;

  public final MaterialButton actionButton;

  public final ImageView imageView;

  public final FrameLayout frame;

  public ActionBarBinding(LinearLayout rootView, MaterialButton authBtn,
      ImageView authImg, FrameLayout frameView, View view) {
    this.root = rootView;
    this.actionButton = authBtn;
    this.imageView = authImg;
    this.frame = frameView;
  }

}
