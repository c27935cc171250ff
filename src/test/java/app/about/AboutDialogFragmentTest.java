/*
 * Opens MainActivity under Robolectric, picks About from the toolbar menu, then checks by fragment
 * tag that the dialog is shown and is then removed.
 */
package app.about;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ixrator.watchparty.MainActivity;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutDialogFragmentTest {

    /** The menu's About opens the dialog; Close closes it. */
    @Test
    public void aboutOpensFromMenuAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending main-looper work so the toolbar menu is in place before the menu action is
        // performed.
        Screen.idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.about, 0);
        Screen.idle();
        // If the fragment was added under another tag, this lookup returns null and the next line
        // fails.
        AboutDialogFragment about = (AboutDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AboutDialogFragment");
        AlertDialog dialog = (AlertDialog) about.getDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertFalse(dialog.isShowing());
        // After Close, the fragment must be gone from the manager, not just hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AboutDialogFragment"));
    }
}
