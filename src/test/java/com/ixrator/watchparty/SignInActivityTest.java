/*
 * Robolectric tests for SignInActivity, which takes a name and an email, signs the user in, writes
 * the profile under users/{uid} and finishes. One test reaches the screen as the app does: it taps
 * MainActivity's favourites tab while signed out and builds SignInActivity from the intent that
 * tap started. The other tests build it directly through the signIn helper. Each test starts from
 * an empty database with nobody signed in.
 */
package com.ixrator.watchparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    /**
     * Database root shared by the tests; clean empties it before each one.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    @Before
    public void clean() {
        db.removeValue();
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Fails unless MainActivity's next started activity is SignInActivity, then builds that
     * activity from the same intent so any extras it carries reach it.
     */
    private static SignInActivity signInFrom(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SignInActivity.class, next).setup().get();
    }

    /** Signed out, the favourites tab sends the user to sign in, which saves the profile and returns signed in. */
    @Test
    public void signedOutUserSignsInAndReturns() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        // Tapping favourites while signed out is expected to start the sign-in screen.
        activity.findViewById(R.id.favoriteFragment).performClick();
        Screen.idle();

        SignInActivity signIn = signInFrom(activity);
        ((EditText) signIn.findViewById(R.id.name)).setText("Ann");
        ((EditText) signIn.findViewById(R.id.email)).setText("ann@example.com");
        signIn.findViewById(R.id.btn_sign_in).performClick();
        Screen.idle();

        // Finishing shows the sign-in screen closed itself after a successful sign-in.
        assertTrue(signIn.isFinishing());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("Ann", user.getDisplayName());
        // The email is stored under the signed-in user's record, next to the name set on the auth
        // profile.
        assertEquals("ann@example.com", Screen.read(db.child("users/" + user.getUid() + "/email")).getValue(String.class));
    }

    private static SignInActivity signIn(String name, String email) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.name)).setText(name);
        ((EditText) signIn.findViewById(R.id.email)).setText(email);
        signIn.findViewById(R.id.btn_sign_in).performClick();
        Screen.idle();
        return signIn;
    }

    /** Without a name or an email, nobody is signed in and the screen stays. */
    @Test
    public void blankNameOrEmailSignsNobodyIn() {
        // Each blank field on its own is enough to block sign-in, and a single space counts as
        // blank.
        assertFalse(signIn("Ann", " ").isFinishing());
        assertFalse(signIn(" ", "ann@example.com").isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // A null value means no users node was written at all.
        assertNull(Screen.read(db.child("users")).getValue(Object.class));
    }

    /** Signing in again keeps the photo chosen earlier and the saved tokens. */
    @Test
    public void signInKeepsTheEarlierPhotoAndTokens() {
        // The first sign-in creates the uid that the later sign-in with the same email is expected
        // to get back.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "");
        Screen.idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        // Photo and tokens are written while signed out, standing for data saved in an earlier
        // session.
        db.child("users/" + uid + "/photoUrl").setValue("file:/photo.png");
        db.child("users/" + uid + "/tokens").setValue(Collections.singletonList("token"));

        // This sign-in must merge with the existing record instead of overwriting photoUrl and
        // tokens.
        signIn("Ann", "ann@example.com");

        DataSnapshot profile = Screen.read(db.child("users/" + uid));
        assertEquals("file:/photo.png", profile.child("photoUrl").getValue(String.class));
        assertEquals(Collections.singletonList("token"), profile.child("tokens").getValue(List.class));
        assertEquals("Ann", profile.child("name").getValue(String.class));
        // The stored photo URL is also expected on the auth user's profile after signing in again.
        assertEquals("file:/photo.png", FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl().toString());
    }
}
