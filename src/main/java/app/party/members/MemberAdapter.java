package app.party.members;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.DatabaseHelper;
import app.databinding.ImageTextBinding;
import app.party.ui.PartySession;

import com.ixrator.watchparty.R;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link RecyclerView.Adapter} to bind a list of members.
 * The memberIds list holds the member IDs of the members
 * in the party where this adapter is used.
 *
 * @see MemberViewHolder
 */
public final class MemberAdapter extends RecyclerView.Adapter {
    public final PartySession dataChangeMonitor;
    public List<String> memberIds;

    public MemberAdapter(PartySession dataChangeMonitor) {
        if (dataChangeMonitor == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataChangeMonitor");
            throw null;
        }
        this.dataChangeMonitor = dataChangeMonitor;
        // The list starts empty so that getItemCount() is 0 until the first member list arrives.
        memberIds = Collections.emptyList();
    }

    @Override
    public int getItemCount() {
        return memberIds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MemberViewHolder holder = (MemberViewHolder) viewHolder;
        if (holder == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter holder");
            throw null;
        }

        // The ID is taken by position, so memberIds must not be replaced without notifying the
        // adapter.
        final String memberId = memberIds.get(position);
        if (memberId != null) {
            // A new listener is set on every bind, so a recycled row always transfers control to
            // the member it currently shows.
            holder.itemView.setOnClickListener(
                    new MemberClickListener(holder, memberId));

            // Each bind reads the user's record once; a result for a member the holder no longer
            // shows is ignored.
            holder.memberId = memberId;
            holder.database
                    .userRef(memberId)
                    .addListenerForSingleValueEvent(new MemberUserListener(holder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter parent");
            throw null;
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.member_item, parent, false);

        // missingId tracks which view is being looked up, so the exception names the first ID that is
        // missing.
        int missingId = R.id.btn_container;
        FrameLayout buttonContainer = itemView.findViewById(R.id.btn_container);
        if (buttonContainer != null) {
            missingId = R.id.controller_icon;
            ImageView controllerIcon = itemView.findViewById(R.id.controller_icon);
            if (controllerIcon != null) {
                missingId = R.id.member_name;
                TextView memberName = itemView.findViewById(R.id.member_name);
                if (memberName != null) {
                    missingId = R.id.member_Photo;
                    ImageView memberPhoto = itemView.findViewById(R.id.member_Photo);
                    if (memberPhoto != null) {
                        ImageTextBinding binding = new ImageTextBinding((ConstraintLayout) itemView, buttonContainer, controllerIcon, memberName, memberPhoto);
                        Intrinsics.checkExpressionValueIsNotNull(binding, "MemberItemBinding.inflat\u2026.context), parent, false)");
                        return new MemberViewHolder(binding, dataChangeMonitor);
                    }
                }
            }
        }
        // This is reached only when one of the four required views is absent from the inflated
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    /**
     * {@link RecyclerView.ViewHolder} created by the {@link MemberAdapter} for each member.
     * <p>
     * Holds the views of a member row, taken from its {@link ImageTextBinding}.
     *
     * @see MemberAdapter
     */
    public final static class MemberViewHolder extends RecyclerView.ViewHolder {
        /** Database operations helper */
        public final DatabaseHelper database;

        /** UI views */
        public final TextView memberName;
        public final ImageView memberPhoto;
        public final ImageView controllerIcon;
        /** The member the row shows now. */
        public String memberId;

        /** Party data change monitor, to know when the data or state of the party has changed. */
        public final PartySession dataChangeMonitor;

        public MemberViewHolder(ImageTextBinding binding, PartySession dataChangeMonitor) {
            super(binding.root);
            if (dataChangeMonitor == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataChangeMonitor");
                throw null;
            }
            this.dataChangeMonitor = dataChangeMonitor;

            // Each holder creates its own DatabaseHelper to look up user records.
            database = new DatabaseHelper();

            Intrinsics.checkExpressionValueIsNotNull(binding.root, "binding.root");
            TextView memberName1 = binding.memberName;
            Intrinsics.checkExpressionValueIsNotNull(memberName1, "binding.memberName");
            memberName = memberName1;
            ImageView memberPhoto1 = binding.memberPhoto;
            Intrinsics.checkExpressionValueIsNotNull(memberPhoto1, "binding.memberPhoto");
            memberPhoto = memberPhoto1;
            ImageView controllerIcon1 = binding.controllerIcon;
            Intrinsics.checkExpressionValueIsNotNull(controllerIcon1, "binding.controllerIcon");
            controllerIcon = controllerIcon1;
        }
    }
}
