package app.party.members;

import android.view.View;

import app.event.TransferControlEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * {@link View.OnClickListener} to handle touch/click events on each member.
 * Only the controller posts a {@link TransferControlEvent} for the clicked member.
 */
public final class MemberClickListener implements View.OnClickListener {
    public final MemberAdapter.MemberViewHolder holder;
    public final String memberId;

    public MemberClickListener(MemberAdapter.MemberViewHolder holder, String memberId) {
        this.holder = holder;
        this.memberId = memberId;
    }

    @Override
    public final void onClick(View view) {
        // Only the current controller may hand control to someone else, so clicks from any other
        // member do nothing.
        if (holder.dataChangeMonitor.isController()) {
            // The event carries only the clicked member's ID, which was captured when the row was
            // bound.
            EventBus.getDefault().post(new TransferControlEvent(memberId));
        }
    }
}
