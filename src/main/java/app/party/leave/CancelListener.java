/*
 * Negative-button handler that does nothing; one shared INSTANCE suffices because AlertDialog
 * closes itself on any button click.
 */
package app.party.leave;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {
    public final static CancelListener INSTANCE = new CancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //let the dialog dismiss itself
    }

}
