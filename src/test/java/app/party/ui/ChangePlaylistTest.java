/*
 * Tests replacing the party's playlist from the queue dialog. open() signs in as the party's
 * controller and writes a category Pop holding the playlist Road trip (pl2). playRoadTrip then
 * clicks the queue button and the dialog's action button, taps the Road trip card and presses
 * Play. Tracks written with track() decide what the party receives. The tests read the party back
 * from the database and compare the player's last JavaScript call.
 */
package app.party.ui;

import static app.party.PartyScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.playlist.PlaylistChooserDialog;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.categories.Category;
import com.ixrator.watchparty.party.WatchPartyActivity;
import com.ixrator.watchparty.youtube.Party;
import com.ixrator.watchparty.youtube.Playlist;
import com.ixrator.watchparty.youtube.Video;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Change playlist (in the queue dialog) -> categories -> a playlist -> Play replaces the party's playlist. */
@RunWith(RobolectricTestRunner.class)
public class ChangePlaylistTest {
    private ActivityController<WatchPartyActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
        idle();
    }

    /**
     * Stores one track under playlistTracks/<playlist>/<id>. Its popularity sets the order the
     * party gets. The thumbnail URL is built from the id, so the party's thumbnail shows which
     * track supplied it.
     */
    private static void track(String playlist, String id, int popularity) {
        db().child("playlistTracks").child(playlist).child(id)
                .setValue(new Video(id, "Artist", "Track " + id, null, popularity, null, "http://thumb/" + id, null, 1L));
    }

    /** Opens party1 as its controller, with the playlist "Road trip" (pl2) in category Pop. */
    private WatchPartyActivity open() {
        String me = signIn("ann@example.com");
        writeParty(me, me);
        // The chooser browses categories first, so Pop must exist under categories as well as
        // under categories_playlists/c1.
        db().child("categories/c1").setValue(new Category("c1", "Pop", true, 0));
        db().child("categories_playlists/c1/pl2").setValue(new Playlist("pl2", "Road trip", null, 2, null, 1L));
        screen = app.party.PartyScreen.open();
        return screen.get();
    }

    /** Queue -> Change playlist -> "Road trip" -> Play; returns the queue dialog. */
    private static PlaylistChooserDialog playRoadTrip(WatchPartyActivity activity) {
        view(activity, R.id.btn_queue).performClick();
        Screen.idle();
        // The queue button opens PlaylistChooserDialog under the tag PlaylistsDialog in the party
        // fragment's child manager. Its action button starts the change-playlist path.
        PlaylistChooserDialog dialog = (PlaylistChooserDialog) fragment(activity).getChildFragmentManager().findFragmentByTag("PlaylistsDialog");
        dialog.getBinding().actionButton.performClick();
        Screen.idle();
        // The card is chosen by its visible title, so the name written in open() must match.
        Screen.tapCard(dialog.getView(), "Road trip");
        dialog.getView().findViewById(R.id.btn_play_playlist).performClick();
        Screen.idle();
        return dialog;
    }

    /** The party gets the new playlist, most popular first, and everyone's player starts its first video. */
    @Test
    public void playingAnotherPlaylistReplacesThePartysPlaylist() {
        WatchPartyActivity activity = open();
        // Popularities 10 and 80 make sorting reverse the writing order: w2 (80) must come before
        // w1 (10), and w2 supplies the thumbnail and first video.
        track("pl2", "w1", 10);
        track("pl2", "w2", 80);

        PlaylistChooserDialog dialog = playRoadTrip(activity);

        assertFalse(dialog.isAdded());
        Party party = Screen.read(db().child("parties").child(PARTY)).getValue(Party.class);
        assertEquals("pl2", party.getPlaylistId());
        assertEquals(Arrays.asList("w2", "w1"), party.getPlaylist());
        // Only index 0, w2's slot, is marked as played once the new list starts.
        assertEquals(Collections.singletonList(0), party.getPlayedIndexList());
        assertEquals("http://thumb/w2", party.getPlaylistThumbnailUrl());
        assertEquals("w2", party.getCurrentVideoID());
        assertEquals(0L, party.getPosition());
        // The player loads the first video of the new list from position 0.
        assertEquals("javascript:loadVideo('w2',0.0)", lastPlayerCall(activity));
    }

    /** A playlist without tracks closes the dialog and leaves the party as it was. */
    @Test
    public void aPlaylistWithoutTracksChangesNothing() {
        WatchPartyActivity activity = open();
        // The player's last call before Play is kept, so the test can show that no new video was
        // loaded for an empty playlist.
        String before = lastPlayerCall(activity);

        PlaylistChooserDialog dialog = playRoadTrip(activity);

        assertFalse(dialog.isAdded());
        // No tracks were written for pl2, so the party must keep pl1, the playlist it was opened
        // with.
        assertEquals("pl1", Screen.read(db().child("parties").child(PARTY).child("playlistId")).getValue(String.class));
        assertEquals(before, lastPlayerCall(activity));
    }
}
