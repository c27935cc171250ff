/*
 * Task failure listener that logs the exception at debug level through Timber. INSTANCE is a
 * shared, stateless instance, and a null exception throws NullPointerException.
 */
package app.database.util;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogger implements com.google.android.gms.tasks.OnFailureListener {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void onFailure(Exception exception) {
        if (exception != null) {
            Timber.d(exception);
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter it");
            throw null;
        }
    }
}
