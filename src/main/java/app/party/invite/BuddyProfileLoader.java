package app.party.invite;

import c.g.a.h;
import c.j.c.n.a0;
import c.j.c.n.i;
import c.j.c.n.j;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.User;

public final class BuddyProfileLoader implements a0 {
    public final InviteAdapter.InviteViewHolder holder;

    public BuddyProfileLoader(InviteAdapter.InviteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void c(j p) {
        // Read failures are only logged; the row keeps whatever name and photo it already shows.
        y.a.a.d.j(p.b, new Object[0]);
    }

    @Override
    public void d(i dataSnapshot) {
        // A missing user record leaves the row unchanged rather than clearing it.
        if (dataSnapshot.a()) {
            // Deserialize the User and show their name and photo in the row.
            final UserTypeToken token = new UserTypeToken();
            // The type token carries the generic User type through to deserialization.
            User buddy = c.j.c.n.e0.y0.p.a.b(dataSnapshot.a_4.f.getValue(), token);
            if (buddy != null) {
                holder.nameView.setText(buddy.getName());

                // The holder's own view is passed so the image load is tied to that view.
                h request = c.g.a.c_2.f(holder.f_3).n(buddy.getPhotoUrl()).b(new c.g.a.q.e().c());
                request.A(c.g.a.b.c(R.anim.fade_in));
                request.x(holder.photoView);
            }
        }
    }
    
}
