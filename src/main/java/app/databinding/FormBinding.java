package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The TextView parameter title is accepted but not kept. Only the two buttons, the input layout and
 * the root can be reached later.
 */
public final class FormBinding {
  public final LinearLayout root;

  public final Button btnCancel;

  public final Button btnSave;

  public final TextInputLayout textField;

  public FormBinding(LinearLayout rootView, Button btnCancel,
      Button btnSave, TextInputLayout textField, TextView title) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.textField = textField;
  }

}
