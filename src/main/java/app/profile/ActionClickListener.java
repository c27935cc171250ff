/*
 * Handles both buttons of EditNameDialog, with the action id fixed at construction: 0 saves and 1
 * cancels. On save, a name that is not blank is written to the signed-in user's record under
 * users/<uid> and passed to the dialog's NameListener. The dialog is closed in every case except
 * an unknown id.
 */
package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.database.util.DatabaseHelper;
import app.database.util.HandlerSuccessListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;

import java.util.Collections;
import java.util.Map;

import kotlin.text.StringsKt;
import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick; EditNameDialog passes 0 for save and 1 for cancel.
     */
    public final int actionId;
    public final EditNameDialog dialog;

    public ActionClickListener(int actionId, EditNameDialog dialog) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String name;
        switch(actionId) {
            case 0:
                EditText editText = dialog.getBinding().textField.getEditText();
                CharSequence editTextContent = editText != null ? editText.getText() : null;
                name = String.valueOf(editTextContent);
                // The name is logged and saved untrimmed; the trimmed copy is used only for the
                // blank test, so " Ann " is stored with its spaces.
                Timber.d(name);
                // A name of only spaces such as "   " trims to empty, so nothing is written, no
                // listener runs, and the dialog still closes below.
                if(!TextUtils.isEmpty(StringsKt.trim(name).toString())) {
                    DatabaseHelper databaseHelper = new DatabaseHelper();
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(firebaseAuth, "FirebaseAuth.getInstance()");
                    FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                    String userUid = firebaseUser != null ? firebaseUser.getUid() : null;
                    // With no signed-in user the database write is skipped, but the listener below
                    // still receives the name.
                    if(userUid != null) {
                        DatabaseReference databaseReference = databaseHelper.db.child("users/" + userUid);
                        Map namePair = Collections.singletonMap("name", name);
                        Intrinsics.checkExpressionValueIsNotNull(namePair, "java.util.Collections.si…(pair.first, pair.second)");
                        // updateChildren changes only the name key and leaves the user's other
                        // fields alone; only a success listener is attached.
                        databaseReference.updateChildren(namePair).addOnSuccessListener(HandlerSuccessListener.INSTANCE);
                    }

                    EditNameDialog.NameListener nameListener = this.dialog.nameListener;

                    if(nameListener != null) {
                        nameListener.onNameSaved(name);
                    }
                }
                break;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                // Any id other than 0 or 1 throws a NullPointerException here, and the dialog
                // stays open.
                throw null;
        }

        // Reached only from case 0, whether or not a name was saved; case 1 closes the dialog and
        // returns by itself.
        dialog.dismiss();
    }
}
