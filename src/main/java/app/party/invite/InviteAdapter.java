/*
 * Backs the invite list. Each row shows one user ID from buddyIds with an invite button, and the
 * user's name and photo arrive later from a one-shot database read handled by BuddyProfileLoader.
 * onCreateViewHolder inflates the row and wraps its three views in a ButtonCardBinding, throwing
 * if any is absent. onBindViewHolder resets the button, attaches an InviteClickListener and
 * records holder.userId before starting the read. RecentBuddiesLoader replaces buddyIds as a
 * whole.
 */
package app.party.invite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ButtonCardBinding;
import app.database.util.DatabaseHelper;

import com.google.android.material.button.MaterialButton;
import com.ixrator.watchparty.R;

import java.util.Collections;
import java.util.List;

/**
 * The adapter for the List
 *
 */
public final class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.InviteViewHolder> {

    /**
     * ViewHolder class for the adapter
     */
    public static final class InviteViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder owns its own DatabaseHelper, used only to build the per-user reference read
         * in onBindViewHolder.
         */
        public final DatabaseHelper userSource;

        public TextView nameView;
        public ImageView photoView;
        public MaterialButton inviteButton;
        /** The user the row shows now. */
        public String userId;

        public InviteViewHolder(ButtonCardBinding binding) {
            super(binding.root);
            userSource = new DatabaseHelper();
            nameView = binding.memberName;
            photoView = binding.memberPhoto;
            inviteButton = binding.btnInviteBuddy;
        }
    }

    /**
     * Starts as an empty list so the item count is zero until RecentBuddiesLoader replaces it.
     */
    public List<String> buddyIds = Collections.emptyList();

    @Override
    public int getItemCount() {
        return buddyIds.size();
    }

    @Override
    public void onBindViewHolder(InviteViewHolder holder, int position) {
        final String userId = buddyIds.get(position);
        // A null entry skips the whole bind, so the holder keeps what it showed before.
        if (userId != null) {
            // Text and enabled state are reset on every bind because a recycled holder may come
            // from a row whose button was already tapped and disabled.
            holder.inviteButton.setText(R.string.invite);
            holder.inviteButton.setEnabled(true);
            holder.inviteButton.setOnClickListener(new InviteClickListener(holder, userId));
            // The profile read is asynchronous; a result for a user the holder no longer shows is
            // ignored.
            holder.userId = userId;
            // BuddyProfileLoader compares the snapshot key with holder.userId, which is why the
            // field must be assigned before the read starts.
            holder.userSource.userRef(userId).addListenerForSingleValueEvent(new BuddyProfileLoader(holder));
        }
    }

    @Override
    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_user_item, parent, false);
        // Remembers which view was looked up last, for the error message
        int missingId = R.id.btn_invite_buddy;
        MaterialButton inviteButton =
                itemView.findViewById(R.id.btn_invite_buddy);
        if (inviteButton != null) {
            missingId = R.id.member_name;
            TextView nameView = itemView.findViewById(R.id.member_name);
            if (nameView != null) {
                missingId = R.id.member_Photo;
                ImageView photoView =
                        itemView.findViewById(R.id.member_Photo);
                if (photoView != null) {
                    ButtonCardBinding binding =
                            new ButtonCardBinding((ConstraintLayout) itemView, inviteButton,
                                    nameView, photoView);
                    return new InviteViewHolder(binding);
                }
            }
        }
        // Example: if the button and name view are found but member_Photo is absent, missingId was
        // last set to R.id.member_Photo and the message ends with that resource's name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        itemView.getResources()
                                 .getResourceName(missingId)));
    }

}
