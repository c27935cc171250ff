/*
 * Robolectric tests for the Play button in a playlist's dialog. Each test starts from an empty
 * database that holds two tracks under playlist p1. It reaches the dialog through
 * PlaylistDialogFragmentTest.openPopHits and taps Play. It then inspects the next activity started
 * on the application and the parties node. Signed in, Play should delete the user's own earlier
 * parties, write a new one and open WatchPartyActivity with its id. With no tracks, or when signed
 * out, no party is written.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.SignInActivity;
import com.ixrator.watchparty.party.WatchPartyActivity;
import com.ixrator.watchparty.youtube.Party;
import com.ixrator.watchparty.youtube.Video;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Play in a playlist's dialog starts a party on that playlist. */
@RunWith(RobolectricTestRunner.class)
public class StartPartyTest {
    /**
     * Database root shared by the setup and assertions; clean empties it before the tracks are
     * written.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    @Before
    public void clean() {
        db.removeValue();
        FirebaseAuth.getInstance().signOut();
        // v1 has popularity 10 and v2 popularity 90, each with its own thumbnail, so the expected
        // party shows which track leads and whose thumbnail it takes.
        db.child("playlistTracks/p1/v1").setValue(new Video("v1", null, "Low", null, 10, null, "thumb1", null, 1L));
        db.child("playlistTracks/p1/v2").setValue(new Video("v2", null, "Top", null, 90, null, "thumb2", null, 2L));
    }

    /**
     * Returns the next activity started on the application, or null if Play started nothing.
     */
    private static Intent playPopHits(DatabaseReference db) {
        View dialog = PlaylistDialogFragmentTest.openPopHits(db, null);
        dialog.findViewById(R.id.btn_play_playlist).performClick();
        Screen.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signed in, Play removes the user's earlier party, writes the new one and opens it. */
    @Test
    public void playReplacesTheUsersEarlierPartyAndOpensTheNewOne() {
        // Screen.idle after the sign-in lets it complete before getCurrentUser is read.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "");
        Screen.idle();
        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // One party owned by this user and one owned by another uid, so the test can show Play
        // deletes only the user's own.
        db.child("parties/old/owner").setValue(me);
        db.child("parties/bobs/owner").setValue("bob");

        Intent started = playPopHits(db);

        assertEquals(WatchPartyActivity.class.getName(), started.getComponent().getClassName());
        // The new party's key arrives in the intent extra "partyId", which is how the test finds
        // it among the parties.
        String partyId = started.getStringExtra("partyId");
        DataSnapshot parties = Screen.read(db.child("parties"));
        assertFalse(parties.child("old").exists());
        assertTrue(parties.child("bobs").exists());
        // The most popular track comes first and plays first.
        assertEquals(new Party(me, me, "v2", true, 0L, Collections.singletonList(0), null, null,
                        Arrays.asList("v2", "v1"), "p1", "thumb2"),
                parties.child(partyId).getValue(Party.class));
    }

    /** Signed in, Play on a playlist without tracks writes no party, opens nothing and closes the dialog. */
    @Test
    public void playOnAPlaylistWithoutTracksStartsNoParty() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "");
        // Removing every track after sign-in leaves playlist p1 empty when its dialog opens.
        db.child("playlistTracks").removeValue();
        Screen.idle();
        View dialog = PlaylistDialogFragmentTest.openPopHits(db, null);
        // The fragment is captured before the tap because, once it is dismissed, a lookup by tag
        // would return nothing to call isAdded on.
        PlaylistDialogFragment fragment = FragmentManager.findFragment(dialog);

        dialog.findViewById(R.id.btn_play_playlist).performClick();
        Screen.idle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A null value means the parties node was never created.
        assertNull(Screen.read(db.child("parties")).getValue(Object.class));
        assertFalse(fragment.isAdded());
    }

    /** Signed out, Play asks the user to sign in and starts no party. */
    @Test
    public void playWhileSignedOutOpensSignIn() {
        // This test never signs in, so the signOut in clean leaves the user signed out when Play
        // is tapped.
        Intent started = playPopHits(db);

        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
        assertNull(Screen.read(db.child("parties")).getValue(Object.class));
    }
}
