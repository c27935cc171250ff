package app.database.util;

/**
 * Shared failure listener that only logs the exception.
 */
public final class ErrorLogger implements c.j.a.b.n.e {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void d(Exception exception) {
        if (exception != null) {
            y.a.a.d.b(exception);
        } else {
            u.p.c.i.f("it");
            throw null;
        }
    }
}
