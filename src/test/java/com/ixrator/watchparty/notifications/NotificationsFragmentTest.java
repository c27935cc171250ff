/*
 * Tests the notifications tab against records written to notifications/<uid>/<id>, each holding a
 * type, party id, inviter name, viewed flag and timestamp. Tests sign in, seed invitations, open
 * MainActivity and click the tab. They check the row texts and per-row badges, the bottom
 * navigation badge, and what a row tap starts, writes and cancels. The signed-out case checks that
 * the tab starts SignInActivity instead.
 */
package com.ixrator.watchparty.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixrator.watchparty.MainActivity;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.SignInActivity;
import com.ixrator.watchparty.party.WatchPartyActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notifications tab: invitations newest first, the tab's badge, and opening a party from a row. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    @Before
    public void setUp() {
        // Clears data and signs out, so each test starts empty and signed out; the signed-in tests
        // call signIn themselves.
        db.removeValue();
        FirebaseAuth.getInstance().signOut();
    }

    private String signIn() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("me@example.com", "");
        Screen.idle();
        // Returns the signed-in user's uid, which keys every notification path.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private void invite(String uid, String id, String partyId, String inviterName, boolean viewed, long timestamp) {
        Map<String, Object> notification = new HashMap<>();
        notification.put("type", "notification-party-invitation");
        notification.put("partyId", partyId);
        notification.put("inviterName", inviterName);
        notification.put("viewed", viewed);
        notification.put("timestamp", timestamp);
        // The record id also serves as the system notification id through its hashCode, e.g.
        // "n2".hashCode().
        db.child("notifications/" + uid + "/" + id).setValue(notification);
    }

    private static MainActivity openTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        activity.findViewById(R.id.notificationsFragment).performClick();
        Screen.idle();
        return activity;
    }

    private static boolean badgeShown(MainActivity activity) {
        // A badge that was never created comes back null and counts as not shown.
        BadgeDrawable badge = ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).getBadge(R.id.notificationsFragment);
        return badge != null && badge.isVisible();
    }

    /** Newest first, unviewed marked; a tap opens the party, marks it viewed and clears its system notification. */
    @Test
    public void tapOpensPartyAndMarksInvitationViewed() {
        String uid = signIn();
        // The older invitation is already viewed and the newer one is not, so only the first row
        // should carry the unviewed badge.
        invite(uid, "n1", "partyOld", "Ann", true, 1000L);
        invite(uid, "n2", "partyNew", "Bob", false, 2000L);
        NotificationManager manager = (NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a system notification under "n2".hashCode(), so the tap can be shown to cancel it.
        manager.notify("n2".hashCode(), new android.app.Notification());

        MainActivity activity = openTab();
        assertTrue(badgeShown(activity));
        RecyclerView list = activity.findViewById(R.id.rv_favorite);
        // Timestamps 2000 and 1000 put the second invitation first; each row gives its inviter
        // name, then the invitation text.
        assertEquals(Arrays.asList("Bob", "has invited you to join a party", "Ann", "has invited you to join a party"), Screen.texts(list));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.badge).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.badge).getVisibility());

        list.getChildAt(0).performClick();
        Screen.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchPartyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("partyNew", started.getStringExtra("partyId"));
        assertEquals(true, Screen.read(db.child("notifications/" + uid + "/n2/viewed")).getValue(Boolean.class));
        // The inviter name survives, so the tap updates only the viewed field rather than
        // replacing the record.
        assertEquals("Bob", Screen.read(db.child("notifications/" + uid + "/n2/inviterName")).getValue(String.class));
        assertNull(shadowOf(manager).getNotification("n2".hashCode()));
        // With the newest invitation now viewed, the tab's badge goes away.
        assertFalse(badgeShown(activity));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.badge).getVisibility());
    }

    @Test
    public void noInvitationsShowsEmptyState() {
        signIn();
        MainActivity activity = openTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_favorite).getVisibility());
        assertFalse(badgeShown(activity));
    }

    /** The badge follows the newest invitation only: an older unviewed one shows none. */
    @Test
    public void badgeFollowsNewestInvitationOnly() {
        String uid = signIn();
        // The older invitation is unviewed but the newest, at 2000, is viewed, so no badge is
        // shown.
        invite(uid, "n1", "partyOld", "Ann", false, 1000L);
        invite(uid, "n2", "partyNew", "Bob", true, 2000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        assertFalse(badgeShown(activity));

        // A newer unviewed invitation written while the screen is open brings the badge back
        // without the screen being reopened.
        invite(uid, "n3", "partyThird", "Cy", false, 3000L);
        Screen.idle();
        assertTrue(badgeShown(activity));
    }

    @Test
    public void signedOutTabOpensSignIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        // Drops any activity started during setup, so the assertion sees only what the tab click
        // started.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.notificationsFragment).performClick();
        Screen.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
    }
}
