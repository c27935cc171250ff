/*
 * Checks what happens when back is pressed on the party screen and the leave dialog is answered.
 * openAndPressBack signs in, writes a party controlled by bob, opens the screen and presses back,
 * leaving a confirmation AlertDialog. Each test then clicks one of its buttons. It checks
 * navigation and finishing, and reads the signed-in user's entry under the party's members. That
 * helper must run first, because it sets the uid that member() reads.
 */
package app.party.leave;

import static app.party.PartyScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixrator.watchparty.MainActivity;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.party.WatchPartyActivity;
import com.ixrator.watchparty.services.PartyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Back on the party screen (no picture-in-picture here) asks whether to leave the party. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    /**
     * Uid returned by signIn; openAndPressBack sets it, and member() builds its path from it, so
     * member() is only valid after that helper.
     */
    private String me;

    private ActivityController<WatchPartyActivity> openAndPressBack() {
        me = signIn("ann@example.com");
        writeParty("bob", "bob");
        ActivityController<WatchPartyActivity> screen = open();
        // Back goes through the activity's OnBackPressedDispatcher, and the dialog it produces is
        // fetched later as the latest AlertDialog.
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        Screen.idle();
        return screen;
    }

    private boolean member() {
        return Screen.read(db().child("parties").child(PARTY).child("members").child(me)).exists();
    }

    @Test
    public void yesLeavesThePartyForTheHomeScreen() {
        ActivityController<WatchPartyActivity> screen = openAndPressBack();
        WatchPartyActivity activity = screen.get();
        assertTrue(member());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Membership and the stopped service are checked only after pause, stop, destroy and
        // idling, so the test passes whether they change on confirming or during teardown.
        screen.pause().stop().destroy();
        idle();
        assertFalse(member());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(PartyService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void cancelStaysInTheParty() {
        ActivityController<WatchPartyActivity> screen = openAndPressBack();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        // Cancel only closes the dialog, and this class has no @After, so the test tears the
        // screen down itself.
        assertFalse(dialog.isShowing());
        assertFalse(screen.get().isFinishing());
        assertTrue(member());
        screen.pause().stop().destroy();
        idle();
    }
}
