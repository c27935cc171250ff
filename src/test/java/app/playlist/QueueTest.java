/*
 * Robolectric tests for the party's queue dialog. Helpers from PartyScreen, imported statically,
 * sign in, write a party and its playlist tracks, and open WatchPartyActivity through an
 * ActivityController kept in a field. The queue button opens a PlaylistChooserDialog in the party
 * fragment's child fragment manager, and the tests tap or scroll its RecyclerView. Results are
 * checked through the player's last JavaScript call and the party's currentVideoID in the
 * database. close tears the controller down after each test, so every test must assign screen.
 */
package app.playlist;

import static app.party.PartyScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.party.WatchPartyActivity;
import com.ixrator.watchparty.youtube.Video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The queue (btn_queue) lists the party's videos; the controller taps one to play it. */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {
    /**
     * Set by open or directly by a test; close uses it to take the activity through pause, stop
     * and destroy.
     */
    private ActivityController<WatchPartyActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
        // Runs whatever the teardown posted to the main looper so it does not spill into the next
        // test.
        idle();
    }

    /** Writes the tracks of playlist pl1, the first the most popular; returns their ids. */
    private static List<String> writeTracks(int count) {
        List<String> ids = new ArrayList<>();
        for (int index = 1; index <= count; index++) {
            // Track t{index} holds video v{index} with popularity 100 - index, so with three
            // tracks v1 (99) is most popular and v3 (97) least; the ids are returned in that
            // order.
            db().child("playlistTracks/pl1/t" + index)
                    .setValue(new Video("v" + index, "Artist " + index, "Track " + index, null, 100 - index, null, null, null, (long) index));
            ids.add("v" + index);
        }
        return ids;
    }

    /** Opens party1 (playing v2 of v1, v2, v3) as its controller or as a member. */
    private WatchPartyActivity open(boolean controller) {
        String me = signIn("ann@example.com");
        // The second argument is the party's controller: the signed-in user when controller is
        // true, otherwise another uid, which leaves the user a plain member.
        writeParty(me, controller ? me : "bob");
        writeTracks(3);
        screen = app.party.PartyScreen.open();
        return screen.get();
    }

    private static PlaylistChooserDialog showQueue(WatchPartyActivity activity) {
        view(activity, R.id.btn_queue).performClick();
        Screen.idle();
        // The dialog is added to the party fragment's child fragment manager under
        // "PlaylistsDialog", so the activity's own manager would not find it.
        return (PlaylistChooserDialog) fragment(activity).getChildFragmentManager().findFragmentByTag("PlaylistsDialog");
    }

    private static RecyclerView queue(WatchPartyActivity activity) {
        return showQueue(activity).getView().findViewById(R.id.rv_playlist_videos);
    }

    @Test
    public void theControllerPlaysAVideoTappedInTheQueue() {
        WatchPartyActivity activity = open(true);
        RecyclerView queue = queue(activity);

        // Each row shows its title and then its artist, so three rows give six texts.
        assertEquals(Arrays.asList("Track 1", "Artist 1", "Track 2", "Artist 2", "Track 3", "Artist 3"), Screen.texts(queue));

        // Child 2 is the third row, video v3; all three rows are laid out because the list is
        // short.
        queue.getChildAt(2).performClick();

        // The controller's tap loads v3 from time 0.0 in the player and also writes it as the
        // party's current video.
        assertEquals("javascript:loadVideo('v3',0.0)", lastPlayerCall(activity));
        assertEquals("v3", Screen.read(db().child("parties").child(PARTY).child("currentVideoID")).getValue(String.class));
    }

    /** A member sees the queue but cannot change the video or the playlist. */
    @Test
    public void aMemberCanNeitherPickAVideoNorChangeThePlaylist() {
        WatchPartyActivity activity = open(false);
        // Recorded before the tap so the assertion below can show the member's tap made no new
        // player call.
        String before = lastPlayerCall(activity);
        PlaylistChooserDialog dialog = showQueue(activity);

        // actionButton is the control that would change the playlist, and it is hidden for a
        // member.
        assertEquals(View.GONE, dialog.getBinding().actionButton.getVisibility());
        RecyclerView queue = dialog.getView().findViewById(R.id.rv_playlist_videos);
        queue.getChildAt(2).performClick();

        assertEquals(before, lastPlayerCall(activity));
        // v2 is the video the party was written with, and it is still current after the member's
        // tap.
        assertEquals("v2", Screen.read(db().child("parties").child(PARTY).child("currentVideoID")).getValue(String.class));
    }

    /** In a long queue the list scrolls to show the current video with a few after it, in the queue's order. */
    @Test
    public void aLongQueueScrollsToTheCurrentVideo() {
        String me = signIn("ann@example.com");
        writeParty(me, me);
        List<String> playlist = writeTracks(30);
        // writeTracks returns v1 to v30 by falling popularity; the party's playlist is written in
        // the reverse order, v30 first.
        Collections.reverse(playlist);
        db().child("parties").child(PARTY).child("playlist").setValue(playlist);
        db().child("parties").child(PARTY).child("currentVideoID").setValue("v21");
        screen = app.party.PartyScreen.open();

        RecyclerView queue = queue(screen.get());
        // An extra idle gives any pending scroll and layout a chance to run before the visible
        // positions are read.
        Screen.idle();

        int last = ((LinearLayoutManager) queue.getLayoutManager()).findLastVisibleItemPosition();
        // The range 23 to 28 allows for how many rows fit on the test screen while still requiring
        // the list to have scrolled well past its start.
        assertTrue("last shown " + last, last >= 23 && last < 29);
    }
}
