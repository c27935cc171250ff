// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, a sign-in service not served here): any email
// and password sign in, as the account whose uid FirebaseUser.uidFor(email) gives; the name and photo come from
// users/<uid> in the stand-in database. The current user lives in memory only.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Completes (on the main thread) once the user's profile is read; the user is then the current one. */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = new FirebaseUser(FirebaseUser.uidFor(email), email);
        return user.reload().continueWith(task -> {
            currentUser = user;
            AuthResult result = () -> user;
            return result;
        });
    }

    public void signOut() {
        currentUser = null;
    }
}
