/*
 * Handles a tap on a row's invite button by posting an InviteUserEvent with the row's user ID on
 * the default EventBus.
 */
package app.party.invite;

import android.view.View;

import com.ixrator.watchparty.R;

import app.event.InviteUserEvent;

import org.greenrobot.eventbus.EventBus;

public final class InviteClickListener implements View.OnClickListener {
    public final InviteAdapter.InviteViewHolder holder;
    public final String userId;

    public InviteClickListener(InviteAdapter.InviteViewHolder holder, String userId) {
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        // The button stays on the invited text and disabled until onBindViewHolder resets it for a
        // rebound row.
        holder.inviteButton.setText(R.string.invited);
        holder.inviteButton.setEnabled(false);
        EventBus.getDefault().post(new InviteUserEvent(userId));
    }

}
