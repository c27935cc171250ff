package app.party.invite;

import android.view.View;

import app.party.ui.PartyButtonClickListener;

/**
 * Click listener of the invite dialog's buttons: 0 dismisses it, 1 shares the party; any other
 * value throws on click.
 */
public final class InviteDialogClickListener implements View.OnClickListener {
    public final int action;
    public final InviteDialogFragment owner;

    public InviteDialogClickListener(int action, InviteDialogFragment owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // action is fixed at construction, so each button needs its own instance; only 0 and 1 are
        // handled.
        switch (this.action) {
            case 0: {
                this.owner.dismiss();
                return;
            }
            case 1: {
                // Shares from the dialog fragment itself, using the party id the dialog holds.
                PartyButtonClickListener.shareParty(this.owner, this.owner.partyId);
                return;
            }
            default:
                throw null;
        }
    }

}
