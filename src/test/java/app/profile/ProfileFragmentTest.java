/*
 * Robolectric tests for ProfileFragment, opened through the profile item of MainActivity's toolbar
 * menu. signIn creates the user, stores a name under users and reloads the user. openProfile
 * builds a fresh activity, clears the activity starts recorded during setup, taps the menu item
 * and returns the fragment's view, or null when none appears. saveName drives the child
 * EditNameDialog. The photo tests feed a result to the activity that stands for the image picker.
 * Assertions read paths under users to check what the profile wrote.
 */
package app.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixrator.watchparty.MainActivity;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.SignInActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The profile, opened from the menu: photo, name and recent buddies; the name and photo can be changed. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /**
     * Database root shared by all tests; setUp empties it before each one.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();
    /**
     * Set by signIn; a test that never signs in leaves it null.
     */
    private String uid;
    /**
     * Set by openProfile or directly by a test; saveName and the photo tests look fragments and
     * results up through it.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        db.removeValue();
        FirebaseAuth.getInstance().signOut();
    }

    private void signIn() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("me@example.com", "");
        Screen.idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The name is written to the user's record before the reload, so the profile has a stored
        // name to show when it opens.
        db.child("users/" + uid + "/name").setValue("Ann");
        FirebaseAuth.getInstance().getCurrentUser().reload();
        Screen.idle();
    }

    private View openProfile() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        // Drops activities started while the home screen was set up, so
        // signedOutProfileOpensSignIn sees only what the menu tap started.
        shadowOf(activity).clearNextStartedActivities();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.profile, 0);
        Screen.idle();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("ProfileFragment");
        // Returns null instead of throwing when no profile fragment was added, as happens when
        // signed out.
        return profile == null ? null : profile.requireView();
    }

    private void saveName(View profile, String name) {
        profile.findViewById(R.id.btn_edit_name).performClick();
        Screen.idle();
        ProfileFragment fragment = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("ProfileFragment");
        // The edit dialog is added to the profile fragment's child fragment manager under
        // "EditNameDialog", not to the activity's manager.
        View dialog = fragment.getChildFragmentManager().findFragmentByTag("EditNameDialog").requireView();
        ((TextInputLayout) dialog.findViewById(R.id.textField)).getEditText().setText(name);
        dialog.findViewById(R.id.btn_save).performClick();
        Screen.idle();
    }

    private String read(String path) {
        return Screen.read(db.child(path)).getValue(String.class);
    }

    @Test
    public void profileShowsUserAndBuddiesAndSavesNewName() {
        signIn();
        // A single recent buddy whose name is stored under users, so the list is expected to show
        // that name rather than the uid.
        db.child("recent_buddies/" + uid + "/bob").setValue(Collections.singletonMap("timestamp", 1L));
        db.child("users/bob/name").setValue("Bob");
        View profile = openProfile();
        TextView name = profile.findViewById(R.id.display_name);
        assertEquals("Ann", name.getText().toString());
        assertEquals(Collections.singletonList("Bob"), Screen.texts(profile.findViewById(R.id.rv_buddies)));

        saveName(profile, "Ann Lee");
        assertEquals("Ann Lee", read("users/" + uid + "/name"));
        assertEquals("Ann Lee", name.getText().toString());

        // A name made only of spaces is rejected, so the stored and shown name stay "Ann Lee".
        saveName(profile, "   ");
        assertEquals("Ann Lee", read("users/" + uid + "/name"));
        assertEquals("Ann Lee", name.getText().toString());
    }

    @Test
    public void noBuddiesShowsEmptyState() {
        signIn();
        View profile = openProfile();
        // With no recent buddies the empty container is shown and the list is hidden.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.empty_container).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.rv_buddies).getVisibility());
    }

    /** Closed before its recent buddies arrive (none), the profile leaves the home screen as it was. */
    @Test
    public void closingBeforeTheBuddiesArriveKeepsTheHomeScreen() {
        signIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.profile, 0);
        // executePendingTransactions adds the fragment at once without idling the looper, so the
        // dismiss below happens before any buddy query result is delivered.
        activity.getSupportFragmentManager().executePendingTransactions();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("ProfileFragment");

        profile.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        Screen.idle();

        assertFalse(profile.isAdded());
        // Closing the profile early must neither leave it attached nor finish the home activity.
        assertFalse(activity.isFinishing());
    }

    /** The picked image is uploaded to storage and its URL saved as the user's photo. */
    @Test
    public void pickedPhotoIsUploadedAndSaved() throws Exception {
        signIn();
        View profile = openProfile();
        byte[] image = {1, 2, 3};
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers three bytes behind the picked content URI so the upload reads them through the
        // content resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        profile.findViewById(R.id.btn_change_profile_pic).performClick();
        // The change-photo button starts an activity for result, which the shadow records instead
        // of opening a real picker.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        // Delivers the picked URI as the picker's result, the way a completed pick would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Screen.idle();
        String photoUrl = read("users/" + uid + "/photoUrl");
        // The stored URL ends in profilePics/ followed by the uid, so each user has one photo
        // path.
        assertTrue(photoUrl.endsWith("/profilePics/" + uid));
        // The saved URL is read back as a file path and its bytes are compared with the picked
        // bytes, showing the upload copied them unchanged.
        assertArrayEquals(image, Files.readAllBytes(new File(Uri.parse(photoUrl).getPath()).toPath()));
    }

    @Test
    public void cancelledPickSavesNothing() {
        signIn();
        View profile = openProfile();
        profile.findViewById(R.id.btn_change_profile_pic).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled pick comes back with no data intent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        Screen.idle();
        // The toast is the only sign shown for a cancelled pick, and no photo URL is written.
        assertEquals("Task Cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(read("users/" + uid + "/photoUrl"));
    }

    @Test
    public void signedOutProfileOpensSignIn() {
        // Without signIn no profile fragment appears, and the menu tap starts SignInActivity
        // instead.
        assertNull(openProfile());
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
