/*
 * Fills one buddy row when a single read of that buddy's user record returns. It compares the
 * snapshot key with the holder's current userId, maps the value to User through UserTypeToken,
 * then sets the name and loads the photo as a circle with a fade-in.
 */
package app.profile;

import android.graphics.drawable.Drawable;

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

public final class UserValueListener implements ValueEventListener {

    /**
     * The row this read was started for; its userId can change before the read returns.
     */
    public final BuddyAdapter.BuddyViewHolder holder;

    public UserValueListener(BuddyAdapter.BuddyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        if(error == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter p0");
            throw null;
        }

        String message = error.getMessage();
        // A failed read is logged as a warning, and the row keeps whatever it showed before.
        Timber.w(message);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if(dataSnapshot == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
            throw null;
        }

        // A missing record, or one read for a buddy the row no longer shows, leaves the row as it is.
        if(dataSnapshot.exists() && Intrinsics.areEqual(dataSnapshot.getKey(), holder.userId)) {
            UserTypeToken typeToken = new UserTypeToken();
            // getValue maps the record's fields onto User; a null result leaves the row unchanged.
            User user = dataSnapshot.getValue(typeToken);
            if(user != null) {
                holder.nameView.setText(user.getName());
                // Glide is tied to the row's itemView, and into(photoView) replaces any earlier
                // load still pending for the same recycled view.
                RequestBuilder<Drawable> photoRequest = Glide.with(holder.itemView).load(user.getPhotoUrl()).apply(new RequestOptions().circleCrop());
                photoRequest.transition(GenericTransitionOptions.with(R.anim.fade_in));
                photoRequest.into(holder.photoView);
            }
        }
    }
}
