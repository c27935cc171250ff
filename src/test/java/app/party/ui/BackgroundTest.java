package app.party.ui;

import static app.party.PartyScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.session.ISessionCallback;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.party.CustomPlayerUiController;
import com.ixrator.watchparty.party.WatchPartyActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The party in the background: picture-in-picture, fullscreen and the media session. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private ActivityController<WatchPartyActivity> screen;

    @After
    public void close() {
        // Takes the activity down in the order Android does; idle then runs whatever the teardown
        // posted before the next test starts.
        screen.pause().stop().destroy();
        idle();
    }

    /** Opens party1 (playing v2 of v1, v2, v3) as its controller or as a member, on a device with picture-in-picture. */
    private WatchPartyActivity open(boolean controller) {
        String me = signIn("ann@example.com");
        writeParty(me, controller ? me : "bob");
        // The feature is declared before the screen opens, so the activity sees it from its first
        // lifecycle call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        screen = app.party.PartyScreen.open();
        return screen.get();
    }

    private static int controls(WatchPartyActivity activity) {
        return view(activity, R.id.controls_wrapper).getVisibility();
    }

    /** The system reports picture-in-picture ended. */
    private static void leavePictureInPicture(WatchPartyActivity activity) {
        // Robolectric does not report the end of picture-in-picture on its own, so the test calls
        // the callback with the activity's current configuration.
        activity.onPictureInPictureModeChanged(false, activity.getResources().getConfiguration());
        idle();
    }

    /** Home takes the party to a small window without controls; back from it, they show again. */
    @Test
    public void pictureInPictureHidesTheControlsUntilItEnds() {
        WatchPartyActivity activity = open(true);

        // userLeaving delivers onUserLeaveHint, the call a home press makes.
        screen.userLeaving();
        idle();
        assertTrue(activity.isInPictureInPictureMode());
        assertEquals(View.GONE, controls(activity));

        leavePictureInPicture(activity);
        assertEquals(View.VISIBLE, controls(activity));
    }

    /** With picture-in-picture, back keeps the party in the small window instead of asking to leave;
     *  a member gets no controls back after it. */
    @Test
    public void backEntersPictureInPictureAndAMemberGetsNoControlsAfter() {
        WatchPartyActivity activity = open(false);

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(activity.isInPictureInPictureMode());
        // No dialog at all shows that back did not ask whether to leave.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        leavePictureInPicture(activity);
        assertEquals(View.GONE, controls(activity));
    }

    /** Back before the party has loaded takes the screen to the small window as well. */
    @Test
    public void backBeforeThePartyLoadsEntersPictureInPicture() {
        writeParty(signIn("ann@example.com"), "bob");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // Built by hand with no idle between resume and back, so callbacks posted for the party's
        // data are still queued when back is pressed.
        screen = Robolectric.buildActivity(WatchPartyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WatchPartyActivity.class).putExtra("partyId", PARTY)).create().start().resume();
        WatchPartyActivity activity = screen.get();

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(activity.isInPictureInPictureMode());
    }

    /** The fullscreen button turns the screen to landscape without the chat, the player's controls
     *  on the screen, and back to portrait; in landscape, back leaves fullscreen. The screen is
     *  wider than 16:9 in landscape. */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void fullscreenTurnsTheScreen() {
        WatchPartyActivity activity = open(true);
        View chat = view(activity, R.id.controls_and_chat_container);

        view(activity, R.id.btn_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, chat.getVisibility());
        // Robolectric does not rotate on setRequestedOrientation, so the test switches the
        // qualifiers and sends the configuration change itself.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        idle();
        // The whole control bar, the exit-fullscreen button with it, lies inside the window.
        View exit = view(activity, R.id.btn_fullscreen);
        int[] at = new int[2];
        exit.getLocationInWindow(at);
        assertTrue(at[1] + exit.getHeight() <= activity.getWindow().getDecorView().getHeight());

        view(activity, R.id.btn_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, chat.getVisibility());

        // Back leaves fullscreen only while landscape is requested, so landscape is set directly.
        // Back must then return to portrait and not enter picture-in-picture, even though the
        // feature is on.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isInPictureInPictureMode());
    }

    /** The media session's play, pause, next and previous (notification, headset) drive the player. */
    @Test
    public void mediaSessionButtonsReachThePlayer() throws Exception {
        WatchPartyActivity activity = open(true);
        // A controller's buttons reach the app's session through the system, which calls the session's
        // binder callback; here controllers' binders go nowhere, so the test calls that callback itself.
        Field field = CustomPlayerUiController.class.getDeclaredField("mediaSession");
        field.setAccessible(true);
        MediaSession session = (MediaSession) ((MediaSessionCompat) field.get(fragment(activity).uiController)).getMediaSession();
        // Both fields are read by name through reflection, so renaming either breaks this test
        // only when it runs. mCbStub is a private field of the platform's MediaSession.
        Field stub = MediaSession.class.getDeclaredField("mCbStub");
        stub.setAccessible(true);
        ISessionCallback system = (ISessionCallback) stub.get(session);
        // The two zeros fill the caller's process and user ids. The calls present themselves as
        // coming from the app's own package.
        String from = activity.getPackageName();

        system.onPlay(from, 0, 0);
        assertEquals("javascript:playVideo()", lastPlayerCall(activity));
        system.onPause(from, 0, 0);
        assertEquals("javascript:pauseVideo()", lastPlayerCall(activity));
        // Next from v2 loads v3 from 0. Previous from there loads v2 again, also from 0.
        system.onNext(from, 0, 0);
        assertEquals("javascript:loadVideo('v3',0.0)", lastPlayerCall(activity));
        system.onPrevious(from, 0, 0);
        assertEquals("javascript:loadVideo('v2',0.0)", lastPlayerCall(activity));
    }
}
