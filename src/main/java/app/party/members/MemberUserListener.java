package app.party.members;

import android.view.View;

import c.g.a.h;
import c.j.c.n.a0;
import c.j.c.n.j;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.User;

import u.p.c.i;

/**
 * {@link a0} to listen for updates to a member's user data, in
 * order to update the member's UI with the user's updated information.
 */
public final class MemberUserListener implements a0 {
    public final MemberAdapter.MemberViewHolder holder;

    public MemberUserListener(MemberAdapter.MemberViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void c(j p0) {
        if (p0 == null) {
            i.f("p0");
            throw null;
        }

        String message = p0.b;
        Object[] objArr = new Object[0];
        y.a.a.d.j(message, objArr);
    }

    @Override
    public void d(c.j.c.n.i dataSnapshot) {
        if (dataSnapshot == null) {
            i.f("dataSnapshot");
            throw null;
        }

        // A snapshot with no data leaves the row as it was instead of clearing it.
        if (!dataSnapshot.a()) {
            return;
        }

        UserTypeToken typeToken = new UserTypeToken();
        // The type token keeps the generic type of User so the snapshot value can be converted
        // into that class.
        User user = c.j.c.n.e0.y0.p.a.b(dataSnapshot.a_4.f.getValue(), typeToken);

        // A value that cannot be converted to a User leaves the row untouched.
        if (user != null) {
            h requestBuilder = c.g.a.c_2.f(holder.f_3)
                    .n(user.getPhotoUrl())
                    .b(new c.g.a.q.e().c());
            requestBuilder.A(c.g.a.b.c(R.anim.fade_in));
            requestBuilder.x(holder.memberPhoto);

            holder.memberName.setText(user.getName());

            // The crown icon shows only when this user's ID equals the party's current controller
            // ID, and is hidden otherwise.
            holder.controllerIcon.setVisibility(i.a(holder
                    .dataChangeMonitor.controllerId, user.getUserId()) ? View.VISIBLE : View.GONE);
        }
    }
}
