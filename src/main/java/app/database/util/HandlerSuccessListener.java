package app.database.util;

import c.j.c.n.z;

import m.a.w0;

/**
 * After a success, launches the display-name update coroutine on the global scope, so it outlives
 * the caller.
 */
public final class HandlerSuccessListener<TResult> implements c.j.a.b.n.f {
    public static final HandlerSuccessListener INSTANCE = new HandlerSuccessListener<>();

    @Override
    public void c(Object result) {
        z.Z(w0.f, null, null, new UpdateDisplayNameCoroutine(null), 3, null);
    }
}
