/*
 * Bottom-sheet dialog for changing the display name. showDialog stores a NameListener and shows
 * the sheet. onCreateView inflates the form and builds FormBinding, and onViewCreated fills the
 * field with the Firebase user's display name and gives each button an ActionClickListener.
 * ActionClickListener then does the save or cancel, including the database write and the listener
 * call, and reads the field through getBinding.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.databinding.FormBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixrator.watchparty.R;

import kotlin.jvm.internal.Intrinsics;

public final class EditNameDialog extends BottomSheetDialogFragment {

    /**
     * Set by showDialog before show. It stays null when the fragment is created another way, for
     * example recreated by the system, and ActionClickListener then skips the callback.
     */
    public NameListener nameListener;
    /**
     * Set in onCreateView and cleared in onDestroy; callers read it through getBinding.
     */
    public FormBinding binding;

    public interface NameListener {
        void onNameSaved(String name);
    }

    /**
     * Valid only between onCreateView and onDestroy; outside that window the binding is null and
     * this throws.
     */
    public final FormBinding getBinding() {
        FormBinding dialogBinding = this.binding;
        if(dialogBinding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return dialogBinding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on setHasOptionsMenu for this dialog.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(inflater == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter inflater");
            throw null;
        }
        // attachToRoot is false; the dialog framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.edit_name_dialog, container, false);
        // resId is updated before each lookup, so a failure names the first view the layout lacks.
        int resId = R.id.btn_cancel;
        Button cancelButton = view.findViewById(resId);
        if(cancelButton != null) {
            resId = R.id.btn_save;
            Button saveButton = view.findViewById(resId);
            if(saveButton != null) {
                resId = R.id.textField;
                TextInputLayout textField = view.findViewById(resId);
                if(textField != null) {
                    resId = R.id.title;
                    TextView title = view.findViewById(resId);
                    if(title != null) {
                        // The root is cast to LinearLayout; the views are passed in the order
                        // cancel, save, text field, title.
                        this.binding = new FormBinding((LinearLayout)view, cancelButton, saveButton, textField, title);
                        return this.getBinding().root;
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding when the fragment is destroyed so the dialog does not keep a destroyed
        // layout alive.
        this.binding = null;
    }

    public final void showDialog(FragmentManager fragmentManager, String tag, NameListener listener) {
        // The listener is stored before show, so it is in place by the time a button can be
        // pressed.
        this.nameListener = listener;
        super.show(fragmentManager, tag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(view == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter view");
            throw null;
        }
        TextInputLayout usernameLayout = this.getBinding().textField;
        Intrinsics.checkExpressionValueIsNotNull(usernameLayout, "binding.textField");
        EditText usernameEdit = usernameLayout.getEditText();
        if(usernameEdit != null) {
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(firebaseAuth, "FirebaseAuth.getInstance()");
            FirebaseUser user = firebaseAuth.getCurrentUser();
            // With no signed-in user, or a user without a display name, setText gets null and the
            // field starts empty.
            usernameEdit.setText(user != null ? user.getDisplayName() : null);
        }
        usernameLayout.requestFocus();
        // Action 0 (save) goes on btnSave and action 1 (cancel) on btnCancel, matching
        // ActionClickListener.
        this.getBinding().btnSave.setOnClickListener(new ActionClickListener(0, this));
        this.getBinding().btnCancel.setOnClickListener(new ActionClickListener(1, this));
    }

    @Override
    public void onDestroyView() {
        // Only calls super; the binding is kept until onDestroy and is not dropped here.
        super.onDestroyView();
    }
}
