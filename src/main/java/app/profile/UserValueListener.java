package app.profile;

import c.j.c.n.a0;
import c.j.c.n.j;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.User;

import u.p.c.i;

/**
 * Fills one buddy row with the name and photo read from the user's database record.
 */
public final class UserValueListener implements a0 {

    public final BuddyAdapter.BuddyViewHolder holder;

    public UserValueListener(BuddyAdapter.BuddyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void c(j error) {
        if(error == null) {
            i.f("p0");
            throw null;
        }

        String message = error.b;
        Object[] logArgs = new Object[0];
        y.a.a.d.j(message, logArgs);
    }

    @Override
    public void d(c.j.c.n.i dataSnapshot) {
        if(dataSnapshot == null) {
            i.f("dataSnapshot");
            throw null;
        }

        // A missing record leaves the row as it was bound before.
        if(dataSnapshot.a()) {
            UserTypeToken typeToken = new UserTypeToken();
            User user = c.j.c.n.e0.y0.p.a.b(dataSnapshot.a_4.f.getValue(), typeToken);
            if(user != null) {
                holder.nameView.setText(user.getName());
                // Loads the photo into the holder's image view with a fade-in.
                c.g.a.h photoRequest = c.g.a.c_2.f(holder.f_3).n(user.getPhotoUrl()).b(new c.g.a.q.e().c());
                photoRequest.A(c.g.a.b.c(R.anim.fade_in));
                photoRequest.x(holder.photoView);
            }
        }
    }
}
