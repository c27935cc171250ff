/*
 * Passes an invite click from the chat messages adapter to the fragment, which opens the party's
 * invite dialog.
 */
package app.party.ui;

import com.ixrator.watchparty.party.messages.MessagesAdapter;

public final class MessageActionListener implements MessagesAdapter.InviteClickListener {
    public final WatchPartyFragment fragment;

    public MessageActionListener(WatchPartyFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Open the invite dialog of the party
     * */
    @Override
    public void onInviteClick() {

        this.fragment.showInviteFragment();
    }
}
