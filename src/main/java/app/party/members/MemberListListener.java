package app.party.members;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixrator.watchparty.R;

import java.util.ArrayList;
import java.util.Iterator;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

/**
 * Updates member fragment,
 * either hiding the loading prompt and showing the members once loaded.
 */

public final class MemberListListener implements ValueEventListener {
    public final MembersFragment fragment;

    public MemberListListener(MembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        if (error == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter error");
            throw null;
        }

        // A cancelled or failed query is logged, and then dismiss() is called just as for an empty
        // list.
        Timber.e(error.getMessage());

        fragment.dismiss();
    }

    // The member ids are received here,
    // but the user data for each are fetched in the RecyclerView adapter
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
            throw null;
        }
        // A sheet closed before the query returns has no views left to update or dismiss.
        if (fragment.binding == null) {
            return;
        }

        // A members node that does not exist means no members, which is dismissed as an empty
        // list is.
        if (!dataSnapshot.exists()) {
            fragment.dismiss();
            return;
        }

        // Member IDs are the child keys, collected in the query's timestamp order. Children with a
        // null key are skipped.
        ArrayList<String> memberIds = new ArrayList<>();

        Iterable<DataSnapshot> children = dataSnapshot.getChildren();
        Intrinsics.checkExpressionValueIsNotNull(children, "dataSnapshot.children");
        Iterator<DataSnapshot> iterator = children.iterator();
        while (iterator.hasNext()) {
            DataSnapshot childSnapshot = iterator.next();
            Intrinsics.checkExpressionValueIsNotNull(childSnapshot, "it");
            String key = childSnapshot.getKey();
            if (key != null) {
                memberIds.add(key);
            }
        }

        if (!memberIds.isEmpty()) {
            MemberAdapter adapter = fragment.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // This check repeats the one above and is always true at this point.
            if (!memberIds.isEmpty()) {
                adapter.memberIds = memberIds;
                // Notifying the adapter after the list is replaced keeps getItemCount() and the ID
                // lookups in onBindViewHolder() consistent.
                adapter.notifyDataSetChanged();
            }
            /*
            set ProgressBar to gone and RecyclerView to visible
            to display the list of members of the party.
            */
            View progressBar = fragment.progressBar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            Animation fadeOut = AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out);
            progressBar.setAnimation(fadeOut);
            progressBar.setVisibility(View.GONE);

            RecyclerView recyclerView = fragment.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            Animation fadeIn = AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.fade_in);
            recyclerView.setAnimation(fadeIn);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // No members leads to the same dismiss() call as a failure.
            fragment.dismiss();
        }
    }
}
