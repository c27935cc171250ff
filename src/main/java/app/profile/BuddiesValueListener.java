/*
 * Receives the result of a Firebase Realtime Database read of the profile owner's buddies and
 * moves the profile screen from its progress bar to either the buddy list or an empty state. Each
 * child key of the snapshot is taken as a buddy id and given to the fragment's BuddyAdapter; the
 * values under those keys are not read.
 */
package app.profile;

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

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class BuddiesValueListener implements ValueEventListener {
    public final ProfileFragment fragment;

    public BuddiesValueListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A null error fails with a NullPointerException. Otherwise the failure is only logged and
        // the screen keeps showing the progress bar.
        if(error == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter p0");
            throw null;
        }

        String message = error.getMessage();
        Timber.e(message);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if(dataSnapshot == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
            throw null;
        }
        // A profile closed before the query returns has no views left to update.
        if(fragment.binding == null) {
            return;
        }

        // exists() is false when the node holds no data, so a user with no buddies node gets the
        // empty state.
        if(dataSnapshot.exists()) {
            ArrayList<String> buddyIds = new ArrayList<>();
            Iterable<DataSnapshot> children = dataSnapshot.getChildren();
            Intrinsics.checkExpressionValueIsNotNull(children, "dataSnapshot.children");
            Iterator<DataSnapshot> iterator = children.iterator();
            while(iterator.hasNext()) {
                DataSnapshot child = iterator.next();
                Intrinsics.checkExpressionValueIsNotNull(child, "it");
                String key = child.getKey();
                // Keys are added in the snapshot's iteration order, which becomes the adapter's
                // row order; a null key is dropped.
                if(key != null) {
                    buddyIds.add(key);
                }
            }

            // If the node exists but has no children, for example it holds a plain value, no ids
            // are collected and nothing on screen changes.
            if(!buddyIds.isEmpty()) {
                BuddyAdapter adapter = fragment.adapter;
                // adapter, progressBar and recyclerView are fields of ProfileFragment; reading one
                // before it is assigned throws UninitializedPropertyAccessException.
                if(adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                if(!buddyIds.isEmpty()) {
                    // The adapter's list is replaced, not merged, and notifyDataSetChanged rebinds
                    // every row, so each visible row starts a new user read in BuddyAdapter.
                    adapter.buddies = buddyIds;
                    adapter.notifyDataSetChanged();
                }

                View progressBar = fragment.progressBar;
                if(progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar.setAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out));
                // The progress bar is hidden and takes no space.
                progressBar.setVisibility(View.GONE);

                ViewGroup recyclerView = fragment.recyclerView;
                if(recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                recyclerView.setAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.fade_in));
                // The list fades in only after it has data.
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            // No buddies yet: show the empty state instead of the progress bar
            FrameLayout emptyContainer = ProfileFragment.getBindingOf(fragment).emptyContainer;
            // The check at the top of onDataChange has already returned if fragment.binding was
            // null.
            emptyContainer.setAnimation(AnimationUtils.loadAnimation(emptyContainer.getContext(), R.anim.fade_in));
            // The progress bar below is then set to GONE.
            emptyContainer.setVisibility(View.VISIBLE);

            // The empty state, like the list branch above, ends with progressBar hidden.
            View progressBar = fragment.progressBar;
            if(progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            progressBar.setAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out));
            progressBar.setVisibility(View.GONE);
        }
    }
}
