package app.database.util;

import c.j.c.s.o_2;

/**
 * Logs whether an invite task succeeded; failures carry no exception detail here.
 */
public final class InviteResultListener<TResult> implements c.j.a.b.n.d<o_2> {
    public static final InviteResultListener INSTANCE = new InviteResultListener<>();

    @Override
    public final void a(c.j.a.b.n.i<o_2> task) {
        if (task != null) {
            if (task.r()) {
                Object[] args = new Object[0];
                y.a.a.d.a("Invite successful", args);
                return;
            }
            Object[] failedArgs = new Object[0];
            y.a.a.d.a("Invite failed", failedArgs);
        } else {
            u.p.c.i.f("it");
            throw null;
        }
    }
}
