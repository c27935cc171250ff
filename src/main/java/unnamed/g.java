package unnamed;

import android.content.Intent;
import android.view.View;

import app.party.invite.InviteDialogFragment;

import com.ixrator.watchparty.R;

/**
 * Click listener of the invite dialog's buttons: 0 dismisses it, 1 shares the party; any other
 * value throws on click.
 */
public final class g implements View.OnClickListener {
    public final int action;
    public final InviteDialogFragment owner;

    public g(int action, InviteDialogFragment owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.owner.dismiss();
                return;
            }
            case 1: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Join my watch party! Party id: " + this.owner.partyId);
                this.owner.startActivity(Intent.createChooser(intent, this.owner.getString(R.string.share)));
                return;
            }
            default:
                throw null;
        }
    }

}
