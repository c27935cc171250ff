package app.party.invite;

import static app.party.PartyScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.party.WatchPartyActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Inviting recent buddies from the party (the chat's invite row opens the invite dialog) and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private ActivityController<WatchPartyActivity> screen;
    private String ann;

    @After
    public void close() {
        screen.pause().stop().destroy();
        idle();
    }

    /** Opens the party as Ann, the buddies given (uid, then name) being her recent buddies, oldest first. */
    private WatchPartyActivity openAsAnn(String... buddies) {
        ann = signIn("ann@example.com");
        writeUser(ann, "Ann");
        // Arguments come in uid, name pairs, so an odd count throws. Each timestamp is the pair's
        // index. For ("bob", "Bob", "cid", "Cid"), bob gets 0 and cid gets 2, so Cid is the newer
        // buddy.
        for (int index = 0; index < buddies.length; index += 2) {
            writeUser(buddies[index], buddies[index + 1]);
            db().child("recent_buddies").child(ann).child(buddies[index]).child("timestamp").setValue(index);
        }
        // Ann both owns and controls the party.
        writeParty(ann, ann);
        screen = open();
        return screen.get();
    }

    /** Signs in as another user, keeping the database; returns their uid. */
    private static String switchTo(String email) {
        // Unlike signIn(), this leaves the database as it is, so the party and earlier users
        // remain.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "");
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Taps the invite button of the chat's invite row, which the backend adds to a new party. */
    private static InviteDialogFragment openInvite(WatchPartyActivity activity) {
        RecyclerView chat = activity.findViewById(R.id.rv_messages);
        // The invite row is the chat's first item.
        chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_invite).performClick();
        Screen.idle();
        // Looked up in the party fragment's child fragment manager, under the tag the dialog is
        // shown with.
        return (InviteDialogFragment) fragment(activity).getChildFragmentManager().findFragmentByTag("InviteFragment");
    }

    /** The text a share chooser was started with. */
    private static String sharedText(WatchPartyActivity activity) {
        // getNextStartedActivity() consumes the intent, so calling again returns the next share.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Recent buddies are listed newest first; inviting one marks the button and notifies them. */
    @Test
    public void invitingARecentBuddyNotifiesThem() {
        WatchPartyActivity activity = openAsAnn("bob", "Bob", "cid", "Cid");
        InviteDialogFragment dialog = openInvite(activity);

        RecyclerView list = dialog.recyclerView;
        // The newest buddy comes first, so Cid (timestamp 2) comes before Bob (timestamp 0).
        assertEquals(Arrays.asList("Cid", "Invite"), Screen.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("Bob", "Invite"), Screen.texts(list.getChildAt(1)));

        Button invite = list.getChildAt(1).findViewById(R.id.btn_invite_buddy);
        invite.performClick();
        Screen.idle();

        assertEquals(activity.getString(R.string.invited), invite.getText().toString());
        assertFalse(invite.isEnabled());
        // The notification's key is generated, so the test checks the count and reads the first
        // child.
        DataSnapshot notifications = Screen.read(db().child("notifications").child("bob"));
        assertEquals(1, notifications.getChildrenCount());
        DataSnapshot invitation = notifications.getChildren().iterator().next();
        assertEquals(PARTY, invitation.child("partyId").getValue(String.class));
        assertEquals("Ann", invitation.child("inviterName").getValue(String.class));
        assertEquals(false, invitation.child("viewed").getValue(Boolean.class));
        // Inviting Bob must not notify the other buddy.
        assertFalse(Screen.read(db().child("notifications").child("cid")).exists());
    }

    /** Once Bob has joined Ann's party, each is the other's recent buddy: her invite dialog lists him to invite. */
    @Test
    public void membersOfOnePartyBecomeRecentBuddies() {
        WatchPartyActivity activity = openAsAnn();
        String bob = switchTo("bob@example.com");
        writeUser(bob, "Bob");
        // Bob opens the same party, which makes him a member. His screen is closed by hand below,
        // because @After only closes Ann's.
        ActivityController<WatchPartyActivity> bobsScreen = open();
        // Switches back, so the invite is sent as Ann.
        switchTo("ann@example.com");

        RecyclerView list = openInvite(activity).recyclerView;
        assertEquals(Arrays.asList("Bob", "Invite"), Screen.texts(list.getChildAt(0)));
        list.getChildAt(0).findViewById(R.id.btn_invite_buddy).performClick();
        Screen.idle();

        assertTrue(Screen.read(db().child("notifications").child(bob)).exists());
        // The buddy link is recorded in both directions.
        assertTrue(Screen.read(db().child("recent_buddies").child(bob).child(ann)).exists());
        bobsScreen.pause().stop().destroy();
    }

    /** Without recent buddies the dialog shows its empty state; its close button closes it. */
    @Test
    public void withoutRecentBuddiesTheEmptyStateShows() {
        WatchPartyActivity activity = openAsAnn();
        InviteDialogFragment dialog = openInvite(activity);

        assertEquals(View.VISIBLE, dialog.getBinding().emptyContainer.getVisibility());
        assertEquals(View.GONE, dialog.progressBar.getVisibility());

        dialog.getBinding().btnDismiss.performClick();
        Screen.idle();
        assertFalse(dialog.isAdded());
    }

    /** Closed before its recent-buddies query returns (none), the dialog leaves the party screen as it was. */
    @Test
    public void closingBeforeTheBuddiesArriveKeepsThePartyOpen() {
        WatchPartyActivity activity = openAsAnn();
        RecyclerView chat = activity.findViewById(R.id.rv_messages);
        // Not idled after the click. Pending transactions are run so the dialog exists, while its
        // buddies query has not yet returned.
        chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_invite).performClick();
        FragmentManager manager = fragment(activity).getChildFragmentManager();
        manager.executePendingTransactions();
        InviteDialogFragment dialog = (InviteDialogFragment) manager.findFragmentByTag("InviteFragment");

        dialog.getBinding().btnDismiss.performClick();
        manager.executePendingTransactions();
        Screen.idle();

        assertFalse(dialog.isAdded());
        // Dismissing the dialog must not finish the party screen.
        assertFalse(activity.isFinishing());
    }

    /** The party's share button and the invite dialog's both share a text naming the party. */
    @Test
    public void bothShareButtonsNameTheParty() {
        WatchPartyActivity activity = openAsAnn();

        view(activity, R.id.btn_share).performClick();
        Screen.idle();
        assertEquals("Join my watch party! Party id: " + PARTY, sharedText(activity));

        // The dialog's own share button must send the same text as the screen's button.
        openInvite(activity).getBinding().btnShareImplicit.performClick();
        Screen.idle();
        assertEquals("Join my watch party! Party id: " + PARTY, sharedText(activity));
    }
}
