package app.database.util;

import c.j.c.l.s_2;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthKt {
    public static final s_2 getCurrentUser() {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        u.p.c.i.b(instance, "FirebaseAuth.getInstance()");
        return instance.f;
    }

    /**
     * Signed in exactly when FirebaseAuth holds a current user; no token or expiry check is made
     * here.
     */
    public static final boolean isSignedIn() {
        return getCurrentUser() != null;
    }
}
