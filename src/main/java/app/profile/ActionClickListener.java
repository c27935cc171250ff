package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.database.util.DatabaseHelper;
import app.database.util.HandlerSuccessListener;

import c.j.c.l.k0.j0;
import c.j.c.l.s_2;
import c.j.c.n.n_2;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;
import java.util.Map;

/**
 * One click handler for both dialog buttons: actionId 0 saves the name and 1 only dismisses.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object dialog;

    public ActionClickListener(int actionId, Object dialog) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String name;
        switch(actionId) {
            case 0:
                EditText editText = ((EditNameDialog)dialog).getBinding().inputLayout.getEditText();
                CharSequence editTextContent = editText != null ? (CharSequence)editText.getText() : null;
                // A missing EditText gives the text "null", which is not blank and would be saved
                // as is.
                name = String.valueOf(editTextContent);
                Object[] logArgs = new Object[0];
                y.a.a.d.a(name, logArgs);
                // A name that is blank after trimming is neither saved nor reported, but the
                // dialog is still dismissed.
                if(!TextUtils.isEmpty(u.u.e.s(name).toString())) {
                    DatabaseHelper databaseHelper = new DatabaseHelper();
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    u.p.c.i.b(firebaseAuth, "FirebaseAuth.getInstance()");
                    s_2 firebaseUser = firebaseAuth.f;
                    String userUid = firebaseUser != null ? ((j0)firebaseUser).g.f : null;
                    // Without a signed-in user nothing is written, yet the listener still gets the
                    // new name.
                    if(userUid != null) {
                        n_2 databaseReference = databaseHelper.root.m("users/" + userUid);
                        // Only the "name" child of users/<uid> is updated; other fields of the
                        // user stay as they are.
                        Map namePair = Collections.singletonMap("name", name);
                        u.p.c.i.b(namePair, "java.util.Collections.si…(pair.first, pair.second)");
                        databaseReference.q(namePair).g(HandlerSuccessListener.INSTANCE);
                    }

                    EditNameDialog.NameListener nameListener = (EditNameDialog.NameListener)((EditNameDialog)this.dialog).nameListener;

                    if(nameListener != null) {
                        nameListener.onNameSaved(name);
                    }
                }
                break;
            case 1:
                ((EditNameDialog) this.dialog).T0();
                return;
            default:
                throw null;
        }

        ((EditNameDialog)dialog).T0();
    }
}
