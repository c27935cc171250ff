/*
 * Keeps a ConstraintLayout root with an invite button, a member name text and a member photo;
 * every constructor argument becomes a final field, with rootView stored as root.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonCardBinding {
  public final ConstraintLayout root;

  public final MaterialButton btnInviteBuddy;

  public final TextView memberName;

  public final ImageView memberPhoto;

  public ButtonCardBinding(ConstraintLayout rootView, MaterialButton btnInviteBuddy,
      TextView memberName, ImageView memberPhoto) {
    this.root = rootView;
    this.btnInviteBuddy = btnInviteBuddy;
    this.memberName = memberName;
    this.memberPhoto = memberPhoto;
  }

}
