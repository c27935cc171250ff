package app.about;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.ixrator.watchparty.R;

import o.b.k.g;

/**
 * Shows the about layout in an alert dialog with one "close" button.
 */
public class AboutDialogFragment extends o.m.d.c_2 implements DialogInterface.OnClickListener {

    public View fragment = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with no parent, so the layout's root parameters are not applied; the dialog
        // owns the view.
        fragment = k().getLayoutInflater().inflate(R.layout.about_fragment, null);

        final g.a builder = new g.a(k());
        // The inflated about layout is the dialog's content view
        AlertController.b params = builder.a;
        params.t = fragment;
        params.s = 0;
        params.u = false;
        builder.b(R.string.about);
        // Button labelled "close", its clicks go to this fragment
        params = builder.a;
        params.i = params.a.getText(R.string.close);
        builder.a.j = this;
        return builder.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Skips the base dismissal when n0 is already set, so a dismiss is not run twice.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!n0) {
            N0(true, true);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
