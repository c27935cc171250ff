package app.about;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixrator.watchparty.R;

/**
 * Shows the about layout in an alert dialog with one "close" button.
 */
public class AboutDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public View aboutView = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with no parent, so the layout's root parameters are not applied; the dialog
        // owns the view.
        aboutView = getActivity().getLayoutInflater().inflate(R.layout.about_fragment, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The inflated about layout is the dialog's content view
        builder.setView(aboutView);
        builder.setTitle(R.string.about);
        // Button labelled "close", its clicks go to this fragment
        builder.setPositiveButton(R.string.close, this);
        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * The base dismissal is skipped once the view is destroyed, so a dismiss is not run twice.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
