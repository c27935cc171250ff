/*
 * Receives the one-shot result of the recent-buddies query for an InviteDialogFragment. It
 * collects the child keys as user IDs, reverses their order and hands them to the fragment's
 * adapter. It then fades out the progress bar and fades in the list. A result with no data shows
 * the empty container instead. A cancelled read is logged and dismisses the dialog.
 */
package app.party.invite;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixrator.watchparty.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class RecentBuddiesLoader implements ValueEventListener {
    public final InviteDialogFragment fragment;

    public RecentBuddiesLoader(InviteDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Timber.e(error.getMessage());
        // dismiss also runs the fragment's dismiss listener.
        fragment.dismiss();
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A dialog closed before the query returns has no views left to update.
        if (fragment.binding == null) {
            return;
        }
        if (dataSnapshot.exists()) {
            // Add all of the user IDs to a list
            List<String> buddyIds = new ArrayList<>();
            Iterable<DataSnapshot> iterable = dataSnapshot.getChildren();
            Iterator<DataSnapshot> iter = iterable.iterator();
            while (iter.hasNext()) {
                DataSnapshot child = iter.next();
                String key = child.getKey();
                // Children without a key are skipped rather than added as null IDs.
                if (key != null) {
                    buddyIds.add(key);
                }
            }
            if (!buddyIds.isEmpty()) {
                InviteAdapter inviteAdapter = fragment.adapter;
                // asReversed returns a reversed view over buddyIds; for keys a, b, c the rows show
                // c, b, a, so the last child of the query comes first.
                List<String> inviteBuddyList = CollectionsKt.asReversed(buddyIds);
                if (!inviteBuddyList.isEmpty()) {
                    inviteAdapter.buddyIds = inviteBuddyList;
                    // The whole list is swapped, so the adapter is told that everything changed
                    // rather than given item ranges.
                    inviteAdapter.notifyDataSetChanged();
                }
                View progressBar = fragment.progressBar;
                // setAnimation attaches the fade so it plays as the view is set to GONE.
                progressBar.setAnimation(AnimationUtils.loadAnimation(progressBar.getContext(),
                        R.anim.fade_out));
                progressBar.setVisibility(View.GONE);
                ViewGroup recyclerView = fragment.recyclerView;
                recyclerView.setAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(),
                        R.anim.fade_in));
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            // bindingOf would throw on a destroyed fragment, but the binding check at the top has
            // already returned in that case.
            FrameLayout emptyContainer = InviteDialogFragment.bindingOf(fragment).emptyContainer;
            emptyContainer.setAnimation(AnimationUtils
                                                 .loadAnimation(emptyContainer.getContext(),
                                                         R.anim.fade_in));
            emptyContainer.setVisibility(View.VISIBLE);
            View progressBar = fragment.progressBar;
            progressBar.setAnimation(AnimationUtils.loadAnimation(progressBar.getContext(),
                    R.anim.fade_out));
            progressBar.setVisibility(View.GONE);
        }
    }

}
