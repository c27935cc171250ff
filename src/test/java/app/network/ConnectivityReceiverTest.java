/*
 * Sends connectivity broadcasts to MainActivity under Robolectric and checks the latest toast,
 * with the shadow ConnectivityManager made to report either a network or none.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixrator.watchparty.MainActivity;
import com.ixrator.watchparty.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** MainActivity tells the user when the network goes, while it is started. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    /**
     * Idling after the broadcast lets the activity handle it on the main looper before the test
     * checks for a toast.
     */
    private static void networkChanges(MainActivity activity) {
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screen.idle();
    }

    @Test
    public void losingNetworkShowsOfflineNotice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        // A null active network is how the shadow reports that there is no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        networkChanges(activity);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectedOrStoppedShowsNothing() {
        // The controller is kept so that the same activity can be paused and stopped later in the
        // test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();
        networkChanges(controller.get());
        // While the network is still up, a change broadcast produces no toast at all.
        assertNull(ShadowToast.getLatestToast());

        // Stopped first, then cut off: even with no network, no toast may follow.
        controller.pause().stop();
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        networkChanges(controller.get());
        assertNull(ShadowToast.getLatestToast());
    }
}
