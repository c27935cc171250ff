/*
 * Builds the invite row of the chat list from a frame binding and sends clicks on its invite
 * button to the given adapter callback through InviteButtonClickListener.
 */
package app.chat.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FrameBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.messages.MessagesAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class InviteViewHolder extends RecyclerView.ViewHolder {
    public InviteViewHolder(FrameBinding itemBinding,
                            final MessagesAdapter.InviteClickListener onInviteMessageClickListener) {
        super(itemBinding.frame);

        // A null callback fails here with a NullPointerException at construction, not later when
        // the button is pressed.
        if(onInviteMessageClickListener == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter onInviteMessageClickListener");
            throw null;
        }
        // The button is looked up inside itemView, the frame passed to super; if the layout has no
        // R.id.btn_invite the lookup returns null and the next call throws.
        MaterialButton btnInvite = itemView.findViewById(R.id.btn_invite);
        btnInvite.setOnClickListener(new InviteButtonClickListener(onInviteMessageClickListener));
    }
}
