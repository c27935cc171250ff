package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The TextView parameter obj is accepted but not kept. Only the two buttons, the input layout and
 * the root can be reached later.
 */
public final class FormBinding {
  public final LinearLayout rootView;

  public final Button authBtn;

  public final Button authBtn2;

  public final TextInputLayout authObj;

  public FormBinding(LinearLayout rootView, Button authBtn,
      Button authBtn2, TextInputLayout authObj, TextView obj) {
    this.rootView = rootView;
    this.authBtn = authBtn;
    this.authBtn2 = authBtn2;
    this.authObj = authObj;
  }

}
