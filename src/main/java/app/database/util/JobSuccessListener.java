package app.database.util;

import c.j.c.n.z;

import m.a.w0;

/**
 * After a success, launches the photo-URL update coroutine on the global scope.
 */
public final class JobSuccessListener<TResult> implements c.j.a.b.n.f {
    public static final JobSuccessListener INSTANCE = new JobSuccessListener<>();

    @Override
    public void c(Object result) {
        z.Z(w0.f, null, null, new UpdatePhotoUrlCoroutine(null), 3, null);
    }
}
