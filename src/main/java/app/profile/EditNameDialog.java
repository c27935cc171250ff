package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.FormBinding;

import c.j.c.l.k0.j0;
import c.j.c.l.s_2;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.ixrator.watchparty.R;

import o.m.d.r_2;

import u.p.c.i;

/**
 * Dialog for changing the signed-in user's display name; a saved name is passed to the listener
 * set in showDialog.
 */
public final class EditNameDialog extends c.j.a.c.s.d {

    public NameListener nameListener;
    public FormBinding binding;

    public interface NameListener {
        void onNameSaved(String name);
    }

    /**
     * Valid only between W and X; outside that window the binding is null and this throws.
     */
    public final FormBinding getBinding() {
        FormBinding dialogBinding = this.binding;
        if(dialogBinding == null) {
            i.e();
            throw null;
        }
        return dialogBinding;
    }

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        // Turns on the flag passed to D0 for this dialog.
        D0(true);
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(inflater == null) {
            i.f("inflater");
            throw null;
        }
        View view = inflater.inflate(R.layout.edit_name_dialog, container, false);
        // resId tracks the view being looked up so the error below can name the first one that is
        // missing.
        int resId = R.id.btn_cancel;
        Button cancelButton = (Button)view.findViewById(resId);
        if(cancelButton != null) {
            resId = R.id.btn_save;
            Button saveButton = (Button)view.findViewById(resId);
            if(saveButton != null) {
                resId = R.id.textField;
                TextInputLayout textField = (TextInputLayout)view.findViewById(resId);
                if(textField != null) {
                    resId = R.id.title;
                    TextView title = (TextView)view.findViewById(resId);
                    if(title != null) {
                        this.binding = new FormBinding((LinearLayout)view, cancelButton, saveButton, textField, title);
                        return this.getBinding().root;
                    }
                }
            }
        }

        // Reached only when a required view is absent from the layout; fails with its resource
        // name.
        String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void X() {
        super.J = true;
        // Drops the binding when the view is torn down so the dialog does not keep a destroyed
        // layout alive.
        this.binding = null;
    }

    /**
     * The listener is set before the dialog is shown, so a save is always passed on.
     */
    public final void showDialog(r_2 fragmentManager, String tag, NameListener listener) {
        this.nameListener = listener;
        super.S0(fragmentManager, tag);
    }

    @Override
    public void q0(View view, Bundle savedInstanceState) {
        if(view == null) {
            i.f("view");
            throw null;
        }
        TextInputLayout usernameLayout = this.getBinding().inputLayout;
        i.b(usernameLayout, "binding.textField");
        EditText usernameEdit = usernameLayout.getEditText();
        // Prefills the field with the current user's name; it is left empty when no user is signed
        // in.
        if(usernameEdit != null) {
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            i.b(firebaseAuth, "FirebaseAuth.getInstance()");
            s_2 user = firebaseAuth.f;
            usernameEdit.setText(user != null ? ((j0)user).g.h : null);
        }
        usernameLayout.requestFocus();
        // Action 0 (save) goes on secondButton and action 1 (cancel) on firstButton, matching
        // ActionClickListener.
        this.getBinding().secondButton.setOnClickListener(new ActionClickListener(0, this));
        this.getBinding().firstButton.setOnClickListener(new ActionClickListener(1, this));
    }

    @Override
    public void Y() {
        super.Y();
    }
}
