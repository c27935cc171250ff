/*
 * Forwards a click on any view to the adapter's invite callback, whichever view was clicked;
 * InviteViewHolder attaches it to the invite button.
 */
package app.chat.holders;

import android.view.View;

import com.ixrator.watchparty.party.messages.MessagesAdapter;

public final class InviteButtonClickListener implements View.OnClickListener {

    public final MessagesAdapter.InviteClickListener listener;
    public InviteButtonClickListener(MessagesAdapter.InviteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onInviteClick();
    }
}
