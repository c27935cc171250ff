package app.party.invite;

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

public final class BuddyProfileLoader implements ValueEventListener {
    public final InviteAdapter.InviteViewHolder holder;

    public BuddyProfileLoader(InviteAdapter.InviteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Read failures are only logged; the row keeps whatever name and photo it already shows.
        Timber.w(error.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing user record leaves the row unchanged rather than clearing it, and so does a
        // record of a user the row no longer shows.
        if (dataSnapshot.exists() && dataSnapshot.getKey().equals(holder.userId)) {
            // Deserialize the User and show their name and photo in the row.
            final UserTypeToken token = new UserTypeToken();
            // The type token carries the generic User type through to deserialization.
            User buddy = dataSnapshot.getValue(token);
            if (buddy != null) {
                holder.nameView.setText(buddy.getName());

                // The holder's own view is passed so the image load is tied to that view.
                RequestBuilder<Drawable> request = Glide.with(holder.itemView).load(buddy.getPhotoUrl()).apply(new RequestOptions().circleCrop());
                request.transition(GenericTransitionOptions.with(R.anim.fade_in));
                request.into(holder.photoView);
            }
        }
    }
    
}
