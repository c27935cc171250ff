/*
 * Seeds the rating library's preferences with a launch count and an install date, launches
 * MainActivity, then advances the main looper's clock to see whether the prompt appears. Each test
 * clears those preferences first, and prompt() only counts a dialog that is still showing.
 */
package app.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ixrator.watchparty.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rate prompt MainActivity starts: 5 s after a launch, from the 10th launch and 10 days after install, until answered. */
@RunWith(RobolectricTestRunner.class)
public class InitAppRaterCoroutineTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Clearing with commit writes synchronously, so each test starts from no recorded launches
        // and no answer.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    /** Before this launch: launches so far and days since install. */
    private void installed(int launches, int days) {
        // The product days * DAY is a long, so large day counts cannot overflow; for example, 11
        // days puts the install date 950,400,000 ms before now.
        prefs.edit().putInt("android_rate_launch_times", launches)
                .putLong("android_rate_install_date", System.currentTimeMillis() - days * DAY).commit();
    }

    private static void launch(long seconds) {
        // Resetting the dialog shadow means prompt() sees only dialogs from this launch.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // idleFor moves the looper clock forward and runs the delayed tasks that fall due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static AlertDialog prompt() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void promptShownAfterDelayAndYesStopsAsking() {
        // 9 earlier launches and 11 days make this the 10th launch, past both thresholds.
        installed(9, 11);
        launch(4);
        assertNull(prompt());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = prompt();
        // Earlier started activities are cleared so that the next one read is the store intent
        // opened by Yes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.ixrator.watchparty", store.getDataString());
        assertFalse(prefs.getBoolean("android_rate_is_agree_show_dialog", true));
        // Although a full 6 s passes, the agreed flag keeps the prompt away.
        launch(6);
        assertNull(prompt());
    }

    @Test
    public void noStopsAsking() {
        installed(9, 11);
        launch(6);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        prompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No opens nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        launch(6);
        assertNull(prompt());
    }

    @Test
    public void notShownBeforeEnoughLaunchesOrDays() {
        // This is only the 9th launch, one short of the 10 needed.
        installed(8, 11);
        launch(6);
        assertNull(prompt());

        // The count is reset to 9 so that only the days fall short: 9 days, under the 10 needed.
        installed(9, 9);
        launch(6);
        assertNull(prompt());
    }
}
