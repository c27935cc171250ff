package app.party.ui;

import app.party.invite.InviteDialogFragment;

/**
 * Dismiss handler for the invite dialog that does nothing.
 */
public final class NoOpDismissListener implements InviteDialogFragment.DismissListener{

    /**
     * Nothing to do when the invite dialog closes
     */
    @Override
    public void onDismiss() {
    }
}
