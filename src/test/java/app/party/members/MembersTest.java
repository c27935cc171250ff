/*
 * Tests the members dialog opened by btn_members and the hand-off of control between two members.
 * openWithBob writes profiles for Ann and Bob, a party whose controller is Ann or bob, and a
 * member entry for Bob, then opens the screen as Ann. showMembers clicks the button and finds the
 * dialog by tag. row() finds a member's row by displayed name, and crown() checks that row's
 * controller icon. Assertions read the party's controller field back from the database and check
 * whether controls_wrapper is visible.
 */
package app.party.members;

import static app.party.PartyScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.party.WatchPartyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The members dialog (btn_members) lists the party's members; the controller hands control to one. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    /**
     * Set only by openWithBob. close() runs after every test and dereferences it, so each test
     * must call openWithBob first.
     */
    private ActivityController<WatchPartyActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
        idle();
    }

    /** Ann, the controller, and Bob are in the party: opens it as Ann with her profile written. */
    private WatchPartyActivity openWithBob(boolean annControls) {
        String ann = signIn("ann@example.com");
        writeUser(ann, "Ann");
        writeUser("bob", "Bob");
        writeParty(ann, annControls ? ann : "bob");
        // Bob's member entry is created through its timestamp child, which gives the dialog a
        // second row besides Ann's.
        db().child("parties").child(PARTY).child("members/bob/timestamp").setValue(1L);
        screen = open();
        return screen.get();
    }

    private static MembersFragment showMembers(WatchPartyActivity activity) {
        view(activity, R.id.btn_members).performClick();
        Screen.idle();
        // The dialog lives in the party fragment's child manager under the tag MembersDialog. The
        // lookup is null if it never showed, and the cast fails if another fragment type holds the
        // tag.
        return (MembersFragment) fragment(activity).getChildFragmentManager().findFragmentByTag("MembersDialog");
    }

    /** The row that shows this member's name. */
    private static View row(MembersFragment dialog, String name) {
        RecyclerView list = dialog.recyclerView;
        // Only the attached child views are searched, so a row that is not laid out counts as not
        // listed.
        for (int index = 0; index < list.getChildCount(); index++) {
            if (Screen.texts(list.getChildAt(index)).contains(name)) {
                return list.getChildAt(index);
            }
        }
        // The failure message includes every text in the list, showing which names did render.
        throw new AssertionError(name + " is not listed: " + Screen.texts(list));
    }

    private static boolean crown(MembersFragment dialog, String name) {
        return row(dialog, name).findViewById(R.id.controller_icon).getVisibility() == View.VISIBLE;
    }

    private static Object controller() {
        // Reads the controller field from the database at call time, so it reflects a hand-off
        // made by a row click.
        return Screen.read(db().child("parties").child(PARTY).child("controller")).getValue(String.class);
    }

    @Test
    public void theControllerSeesTheCrownAndHandsControlToAMember() {
        WatchPartyActivity activity = openWithBob(true);
        MembersFragment dialog = showMembers(activity);

        assertTrue(crown(dialog, "Ann"));
        assertFalse(crown(dialog, "Bob"));
        assertEquals(View.VISIBLE, dialog.getBinding().instructionContainer.getVisibility());

        // As controller, Ann taps Bob's row. After idling, the field must read bob, the dialog
        // must be gone and Ann's controls hidden.
        row(dialog, "Bob").performClick();
        Screen.idle();

        assertEquals("bob", controller());
        assertFalse(dialog.isAdded());
        assertEquals(View.GONE, view(activity, R.id.controls_wrapper).getVisibility());
    }

    /** Control passed to this user (the party's controller field changes) brings their controls. */
    @Test
    public void aMemberGivenControlGetsTheControls() {
        WatchPartyActivity activity = openWithBob(false);
        assertEquals(View.GONE, view(activity, R.id.controls_wrapper).getVisibility());

        // Writes the signed-in uid into the controller field directly, as a hand-off from another
        // member would, without using the dialog.
        db().child("parties").child(PARTY).child("controller").setValue(fragment(activity).partySession.currentUser.getUid());
        idle();

        assertEquals(View.VISIBLE, view(activity, R.id.controls_wrapper).getVisibility());
    }

    /** A member who is not the controller sees no hint and tapping a member moves nothing. */
    @Test
    public void aMemberWithoutControlCannotHandItOn() {
        WatchPartyActivity activity = openWithBob(false);
        MembersFragment dialog = showMembers(activity);

        assertTrue(crown(dialog, "Bob"));
        assertEquals(View.GONE, dialog.getBinding().instructionContainer.getVisibility());

        row(dialog, "Ann").performClick();
        Screen.idle();

        // Ann is not the controller here, so the field must still read bob after she taps a row.
        assertEquals("bob", controller());
    }
}
