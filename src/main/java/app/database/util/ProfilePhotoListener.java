/*
 * Completion listener for a task that yields a download Uri. On success it stores the Uri's text
 * as photoUrl under users/<uid> for the signed-in user. Once that write succeeds,
 * JobSuccessListener launches the photo-URL coroutine. A failed task, a null Uri or no signed-in
 * user each end the call without writing or reporting anything.
 */
package app.database.util;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhotoListener<TResult> implements OnCompleteListener<Uri> {
    public static final ProfilePhotoListener INSTANCE = new ProfilePhotoListener<>();

    @Override
    public final void onComplete(Task<Uri> task) {
        String userId = null;
        if (task != null) {
            if (task.isSuccessful()) {
                Uri downloadUri = task.getResult();
                if (downloadUri != null) {
                    // A new helper is built on each call; it is used only to reach the database
                    // root.
                    DatabaseHelper databaseHelper = new DatabaseHelper();
                    String uri = downloadUri.toString();
                    Intrinsics.checkExpressionValueIsNotNull(uri, "downloadUri.toString()");
                    FirebaseAuth instance = FirebaseAuth.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");
                    FirebaseUser user = instance.getCurrentUser();
                    if (user != null) {
                        userId = user.getUid();
                    }
                    if (userId != null) {
                        DatabaseReference ref = databaseHelper.db.child("users/" + userId);
                        Map singletonMap = Collections.singletonMap("photoUrl", uri);
                        Intrinsics.checkExpressionValueIsNotNull(singletonMap, "java.util.Collections.si\u2026(pair.first, pair.second)");
                        // updateChildren touches only photoUrl; JobSuccessListener runs only if
                        // this write succeeds, so a failed write goes unlogged here.
                        ref.updateChildren(singletonMap).addOnSuccessListener(JobSuccessListener.INSTANCE);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter task");
        throw null;
    }
}
