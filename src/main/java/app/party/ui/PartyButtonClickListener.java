package app.party.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.party.members.MembersFragment;
import app.playlist.PlaylistChooserDialog;

import com.ixrator.watchparty.R;

/**
 * Click listener of the party screen's buttons, set by PlayerReadyListener once the player is
 * ready (so the session and the player controller exist).
 */
public final class PartyButtonClickListener implements View.OnClickListener {
    /**
     * 0 exit, 1 queue, 2 share, 3 members; any other value throws on click.
     */
    public final int action;
    public final WatchPartyFragment fragment;

    public PartyButtonClickListener(int action, WatchPartyFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.fragment.showExitConfirmation();
                return;
            }
            case 1: {
                // The queue dialog shows the party's playlist through the player controller; it is
                // kept so that choosing a playlist (onPlaylistSelected) closes it.
                PlaylistChooserDialog dialog = new PlaylistChooserDialog();
                PartyData partyState = this.fragment.partyState;
                // A missing partyState hands the dialog a null party instead of failing the click.
                dialog.party = partyState != null ? partyState.party : null;
                dialog.playerController = this.fragment.uiController;
                dialog.show(this.fragment.getChildFragmentManager(), "PlaylistsDialog");
                this.fragment.setPendingPlaylistDialog(dialog);
                return;
            }
            case 2: {
                shareParty(this.fragment, this.fragment.partyId);
                return;
            }
            case 3: {
                // Kept so that a transfer of control (onTransferControl) closes it.
                MembersFragment dialog = new MembersFragment();
                // The party id and session are read from the fragment at click time, not when the
                // listener was created.
                dialog.showMembers(this.fragment.getChildFragmentManager(), "MembersDialog", this.fragment.partyId, this.fragment.partySession);
                this.fragment.setPendingTransferDialog(dialog);
                return;
            }
            default:
                // throw null raises a NullPointerException, so an unknown action fails on click
                // rather than at construction.
                throw null;
        }
    }

    /**
     * Offers a plain text naming the party to the apps that can send it.
     */
    public static void shareParty(Fragment fragment, String partyId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // partyId is the format argument of share_party_text, so the text is built anew on each
        // share.
        intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_party_text, partyId));
        // The chooser makes the system list the apps every time, titled with the share string,
        // rather than picking a default app.
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share)));
    }

}
