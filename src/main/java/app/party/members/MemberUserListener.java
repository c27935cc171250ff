package app.party.members;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.User;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link ValueEventListener} to listen for updates to a member's user data, in
 * order to update the member's UI with the user's updated information.
 */
public final class MemberUserListener implements ValueEventListener {
    public final MemberAdapter.MemberViewHolder holder;

    public MemberUserListener(MemberAdapter.MemberViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        if (error == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter error");
            throw null;
        }

        Timber.w(error.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
            throw null;
        }

        // A snapshot with no data leaves the row as it was instead of clearing it, and so does one
        // of a member the row no longer shows.
        if (!dataSnapshot.exists() || !Intrinsics.areEqual(dataSnapshot.getKey(), holder.memberId)) {
            return;
        }

        UserTypeToken typeToken = new UserTypeToken();
        // The type token keeps the generic type of User so the snapshot value can be converted
        // into that class.
        User user = dataSnapshot.getValue(typeToken);

        // A value that cannot be converted to a User leaves the row untouched.
        if (user != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(holder.itemView)
                    .load(user.getPhotoUrl())
                    .apply(new RequestOptions().circleCrop());
            requestBuilder.transition(GenericTransitionOptions.with(R.anim.fade_in));
            requestBuilder.into(holder.memberPhoto);

            holder.memberName.setText(user.getName());

            // The crown icon shows only when this user's ID equals the party's current controller
            // ID, and is hidden otherwise.
            holder.controllerIcon.setVisibility(Intrinsics.areEqual(holder
                    .dataChangeMonitor.controllerId, user.getUserId()) ? View.VISIBLE : View.GONE);
        }
    }
}
