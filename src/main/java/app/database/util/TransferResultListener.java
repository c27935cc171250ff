package app.database.util;

import c.j.c.s.o_2;

/**
 * Logs whether a transfer task succeeded; the result value is ignored.
 */
public final class TransferResultListener<TResult> implements c.j.a.b.n.d<o_2> {
    public static final TransferResultListener INSTANCE = new TransferResultListener<>();

    @Override
    public final void a(c.j.a.b.n.i<o_2> task) {
        if (task != null) {
            if (task.r()) {
                Object[] args = new Object[0];
                y.a.a.d.a("transfer successful", args);
                return;
            }
            Object[] failedArgs = new Object[0];
            y.a.a.d.a("Transfer failed", failedArgs);
        } else {
            u.p.c.i.f("it");
            throw null;
        }
    }
}
