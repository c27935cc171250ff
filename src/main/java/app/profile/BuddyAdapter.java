/*
 * Shows the buddy ids held in buddies as rows with a name and a photo. Binding a row records the
 * id in the holder and starts a one-time Firebase read of that user through
 * DatabaseHelper.userRef. UserValueListener fills the row when the read returns, and only if the
 * row still holds the same id. BuddiesValueListener replaces buddies and calls
 * notifyDataSetChanged.
 */
package app.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.DatabaseHelper;
import app.databinding.ThumbnailBinding;

import com.ixrator.watchparty.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BuddyAdapter extends RecyclerView.Adapter {

    /**
     * Starts as Kotlin's shared empty list, so getItemCount is 0 until BuddiesValueListener
     * assigns the ids.
     */
    public List<String> buddies;

    public BuddyAdapter() {
        this.buddies = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return this.buddies.size();
    }

    public static final class BuddyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder creates its own DatabaseHelper once and reuses it on every rebind.
         */
        public final DatabaseHelper databaseHelper;
        public TextView nameView;
        public ImageView photoView;
        // The buddy the row is bound to; a profile read for another one is not shown.
        public String userId;

        public BuddyViewHolder(ThumbnailBinding binding) {
            super(binding.root);
            View root = binding.root;
            Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
            TextView memberName = binding.memberName;
            Intrinsics.checkExpressionValueIsNotNull(memberName, "binding.memberName");
            this.nameView = memberName;
            ImageView memberPhoto = binding.memberPhoto;
            Intrinsics.checkExpressionValueIsNotNull(memberPhoto, "binding.memberPhoto");
            this.photoView = memberPhoto;
            this.databaseHelper = new DatabaseHelper();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast comes before the null check; onCreateViewHolder creates only BuddyViewHolder,
        // so the cast holds for this adapter's rows.
        BuddyViewHolder buddyViewHolder = (BuddyViewHolder)holder;
        if(buddyViewHolder == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter holder");
            throw null;
        } else {
            String buddyId = buddies.get(position);
            // userId is set before the read starts. If a recycled row is rebound from buddy A to
            // buddy B while A's read is still pending, A's result no longer matches and
            // UserValueListener ignores it.
            buddyViewHolder.userId = buddyId;
            // addListenerForSingleValueEvent reads once and detaches, so later changes to the user
            // record reach the row only when it is bound again.
            if(buddyId != null)
                buddyViewHolder.databaseHelper.userRef(buddyId).addListenerForSingleValueEvent(new UserValueListener(buddyViewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(parent == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter parent");
            throw null;
        } else {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the row's layout params come from it.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_buddy_item, parent, false);
            int resId = R.id.member_name;
            TextView memberName = itemView.findViewById(resId);
            // resId always holds the id of the view being looked up, so the exception below names
            // the first view that is missing.
            if(memberName != null) {
                resId = R.id.member_Photo;
                ImageView memberPhoto = itemView.findViewById(resId);
                if(memberPhoto != null) {
                    // The layout root is cast to ConstraintLayout, so recent_buddy_item must have
                    // one as its root.
                    ThumbnailBinding binding = new ThumbnailBinding((ConstraintLayout)itemView, memberName, memberPhoto);
                    Intrinsics.checkExpressionValueIsNotNull(binding, "RecentBuddyItemBinding.i\u2026.context), parent, false)");
                    return new BuddyViewHolder(binding);
                }
            }

            String resourceName = itemView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

}
