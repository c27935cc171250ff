/*
 * Reads the current Firebase user from the default FirebaseAuth instance on every call, with
 * nothing cached; isSignedIn is true exactly when that user is non-null.
 */
package app.database.util;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

public final class AuthKt {
    public static final FirebaseUser getCurrentUser() {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");
        return instance.getCurrentUser();
    }

    public static final boolean isSignedIn() {
        return getCurrentUser() != null;
    }
}
