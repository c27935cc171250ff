/*
 * Builds the leave-party confirmation as an AlertDialog. The yes button calls
 * leaveListener.onLeave when a listener is set, and the cancel button only lets the dialog close.
 */
package app.party.leave;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrator.watchparty.R;

/**
 * Confirmation dialog shown before leaving a party; the caller sets leaveListener to act on the
 * positive choice.
 */
public final class LeavePartyDialog extends DialogFragment {
    public LeaveListener leaveListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // The builder needs an attached activity as its context; without one, onCreateDialog
        // throws IllegalStateException instead of returning null.
        if (activity != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage(getString(R.string.leave_message))
                              .setPositiveButton(R.string.yes, (dialog, which) -> {
                                  // leaveListener is read at click time, so it may be assigned
                                  // after the dialog is created; if it stays null, yes just closes
                                  // the dialog.
                                  if (leaveListener != null) {
                                      leaveListener.onLeave();
                                  }
                              })
                              .setNegativeButton(R.string.cancel, CancelListener.INSTANCE);
            AlertDialog dialog = alertDialogBuilder.create();
            if(dialog != null) {
                return dialog;
            }
        }
        throw new IllegalStateException("Activity cannot be null");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface LeaveListener {
        void onLeave();
    }
}
