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
  public final LinearLayout root;

  public final Button firstButton;

  public final Button secondButton;

  public final TextInputLayout inputLayout;

  public FormBinding(LinearLayout rootView, Button authBtn,
      Button authBtn2, TextInputLayout authObj, TextView obj) {
    this.root = rootView;
    this.firstButton = authBtn;
    this.secondButton = authBtn2;
    this.inputLayout = authObj;
  }

}
