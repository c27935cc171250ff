package app.database.util;

import c.j.c.n.a0;
import c.j.c.n.x_2;

import java.util.Map;

/**
 * One-shot check on a member path: adds the user only when no entry exists yet, so an existing
 * join timestamp is kept.
 */
public final class MemberAddListener implements a0 {
    public final DatabaseHelper database;
    public final String partyId;
    public final String userId;

    public MemberAddListener(DatabaseHelper databaseHelper, String partyId, String userId) {
        this.database = databaseHelper;
        this.partyId = partyId;
        this.userId = userId;
    }

    @Override
    public void c(c.j.c.n.j error) {
        // Cancelled reads are only logged; nothing is retried.
        if (error != null) {
            String message = error.b;
            Object[] args = new Object[0];
            y.a.a.d.j(message, args);
        } else {
            u.p.c.i.f("p0");
            throw null;
        }
    }

    @Override
    public void d(c.j.c.n.i snapshot) {
        if (snapshot != null) {
            if (!snapshot.a()) {
                c.j.c.n.n_2 memberRef = this.database.root.m(new StringBuilder("parties/").append(this.partyId).append("/members/").append(this.userId).toString());
                u.f[] entries = new u.f[2];
                entries[0] = new u.f<>("userId", this.userId);
                // Server-timestamp placeholder, so the join time comes from the database clock,
                // not the device.
                Map timestamp = x_2.a;
                entries[1] = new u.f<>("timestamp", timestamp);
                u.p.c.i.b(memberRef.p(u.m.b.i(entries)), "db.child(\"${RTDConstants\u2026                       ))");
                return;
            }
            Object[] args = new Object[0];
            y.a.a.d.a("user already a member", args);
        } else {
            u.p.c.i.f("dataSnapshot");
            throw null;
        }
    }
}
