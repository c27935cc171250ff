/*
 * On task success, ignores the result and launches updateUserDisplayName in a GlobalScope
 * coroutine. That coroutine is not tied to any screen's lifecycle, and its outcome is not reported
 * back.
 */
package app.database.util;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class HandlerSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public static final HandlerSuccessListener INSTANCE = new HandlerSuccessListener<>();

    @Override
    public void onSuccess(Object result) {
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateDisplayNameCoroutineKt.updateUserDisplayName(continuation));
    }
}
