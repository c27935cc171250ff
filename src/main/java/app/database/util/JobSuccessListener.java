/*
 * On task success, discards the result and launches updateUserPhotoUrl in a GlobalScope coroutine.
 * ProfilePhotoListener attaches this listener after writing the user's photoUrl, so that call runs
 * only after the database write succeeds.
 */
package app.database.util;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class JobSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public static final JobSuccessListener INSTANCE = new JobSuccessListener<>();

    @Override
    public void onSuccess(Object result) {
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdatePhotoUrlCoroutineKt.updateUserPhotoUrl(continuation));
    }
}
