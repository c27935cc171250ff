package app.database.util;

import c.j.c.c0.c0;

/**
 * Continuation that, on success or when no exception is present, runs the held continuation on the
 * shared executor and returns that task.
 */
public final class TaskAwaiter<TResult, TContinuationResult> implements c.j.a.b.n.b {
    public final c.j.c.c0.i continuation;

    public TaskAwaiter(c.j.c.c0.i continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object a(c.j.a.b.n.i task) {
        if (task == null) {
            u.p.c.i.f("task");
            throw null;
        } else if (task.r() || (task.m() == null)) {
            c.j.c.c0.i target = this.continuation;
            if (target == null) {
                throw null;
            }
            c.j.a.b.n.j source = new c.j.a.b.n.j<>();
            c0.c_4.execute(new c.j.c.c0.d(target, source));
            return source.a;
        } else {
            Exception it = task.m();
            u.p.c.i.b(it, "it");
            // Rethrows the task's exception unchanged, even when checked, without wrapping.
            throw TaskAwaiter.<RuntimeException>rethrow(it);
        }
    }

    // Rethrows a checked exception through a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
