package app.database.util;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Continuation that, on success or when no exception is present, asks the held storage reference
 * for its download URL and returns that task.
 */
public final class TaskAwaiter<TResult, TContinuationResult> implements Continuation {
    public final StorageReference storageRef;

    public TaskAwaiter(StorageReference storageRef) {
        this.storageRef = storageRef;
    }

    @Override
    public Object then(Task task) {
        if (task == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter task");
            throw null;
        } else if (task.isSuccessful() || (task.getException() == null)) {
            StorageReference target = this.storageRef;
            if (target == null) {
                throw null;
            }
            return target.getDownloadUrl();
        } else {
            Exception exception = task.getException();
            Intrinsics.checkExpressionValueIsNotNull(exception, "exception");
            // Rethrows the task's exception unchanged, even when checked, without wrapping.
            throw TaskAwaiter.<RuntimeException>rethrow(exception);
        }
    }

    // Rethrows a checked exception through a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
