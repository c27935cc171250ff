/*
 * Completion listener for a callable Cloud Functions task. It only logs at debug level whether the
 * invite call succeeded; on failure the exception itself is not logged, and nothing is returned to
 * the caller. A null task throws NullPointerException.
 */
package app.database.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class InviteResultListener<TResult> implements OnCompleteListener<HttpsCallableResult> {
    public static final InviteResultListener INSTANCE = new InviteResultListener<>();

    @Override
    public final void onComplete(Task<HttpsCallableResult> task) {
        if (task != null) {
            if (task.isSuccessful()) {
                Timber.d("Invite successful");
                return;
            }
            Timber.d("Invite failed");
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter it");
            throw null;
        }
    }
}
