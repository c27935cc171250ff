package app.party.ui;

import static app.party.PartyScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrator.watchparty.MainActivity;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.party.WatchPartyActivity;
import com.ixrator.watchparty.services.PartyService;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Opening a party (WatchPartyActivity with the extra "partyId") joins it. */
@RunWith(RobolectricTestRunner.class)
public class JoinPartyTest {
    private ActivityController<WatchPartyActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
        idle();
    }

    private static Object read(String path) {
        return Screen.read(db().child(path)).getValue(Object.class);
    }

    /** The user becomes a member, the party service runs, and the party's video plays from its position. */
    @Test
    public void openingAPartyJoinsItAndPlaysItsVideoFromItsPosition() {
        String me = signIn("ann@example.com");
        writeParty("bob", "bob");
        // Position 42 reaches the player as 42.0 in the loadVideo call checked below.
        db().child("parties/party1/position").setValue(42L);

        screen = open();

        assertEquals(me, read("parties/party1/members/" + me + "/userId"));
        // getNextStartedService takes the oldest started service not yet read, so PartyService
        // must be the first one started.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PartyService.class.getName(), service.getComponent().getClassName());
        assertEquals(PARTY, service.getStringExtra("party_id"));
        assertEquals("javascript:loadVideo('v2',42.0)", lastPlayerCall(screen.get()));
    }

    /** A user who is already a member is not added again: the first join time stays. */
    @Test
    public void aMemberOpeningThePartyAgainKeepsTheirJoinTime() {
        String me = signIn("ann@example.com");
        writeParty("bob", "bob");
        Map<String, Object> member = new HashMap<>();
        member.put("userId", me);
        // An arbitrary old timestamp; the test checks that it is still there after the party
        // opens.
        member.put("timestamp", 5L);
        db().child("parties/party1/members/" + me).setValue(member);

        screen = open();

        assertEquals(5L, read("parties/party1/members/" + me + "/timestamp"));
    }

    /** A party that does not exist sends the user back to the home screen. */
    @Test
    public void aMissingPartyReturnsToTheHomeScreen() {
        signIn("ann@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchPartyActivity.class)
                .putExtra("partyId", "gone");

        // setup() runs create, start, resume and visible; idle then delivers the database's
        // answer.
        screen = Robolectric.buildActivity(WatchPartyActivity.class, intent).setup();
        idle();

        assertEquals("Party not available", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
    }

    /** When the owner ends the party, its members are sent back to the home screen. */
    @Test
    public void aPartyEndedByItsOwnerSendsItsMembersHome() {
        signIn("ann@example.com");
        writeParty("bob", "bob");
        screen = open();

        // The owner ending the party is simulated by removing the party's node.
        db().child("parties/party1").removeValue();
        idle();

        assertEquals("Party terminated by owner", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
    }
}
