/*
 * Completion listener for a callable Cloud Functions task. It logs at debug level whether the
 * transfer call succeeded; the exception from a failure is not logged, and nothing else reacts to
 * the result. A null task throws NullPointerException.
 */
package app.database.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class TransferResultListener<TResult> implements OnCompleteListener<HttpsCallableResult> {
    public static final TransferResultListener INSTANCE = new TransferResultListener<>();

    @Override
    public final void onComplete(Task<HttpsCallableResult> task) {
        if (task != null) {
            if (task.isSuccessful()) {
                Timber.d("transfer successful");
                return;
            }
            Timber.d("Transfer failed");
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter it");
            throw null;
        }
    }
}
