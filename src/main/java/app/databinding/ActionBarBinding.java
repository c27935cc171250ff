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
  public final LinearLayout rootView;

  public final MaterialButton authBtn;

  public final ImageView authImg;

  public final FrameLayout frameView;

  public ActionBarBinding(LinearLayout rootView, MaterialButton authBtn,
      ImageView authImg, FrameLayout frameView, View view) {
    this.rootView = rootView;
    this.authBtn = authBtn;
    this.authImg = authImg;
    this.frameView = frameView;
  }

}
