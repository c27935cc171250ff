/*
 * Robolectric tests for the playlist dialog that opens from the home screen. Each test empties the
 * shared database root and signs out, then seeds category, playlist and track nodes. It then
 * builds MainActivity and taps the "Pop Hits" card before reading the dialog's view. openPopHits
 * and open are static so other tests in this package reuse the same seeding and tapping steps.
 * Screen.idle after each step lets database listeners, fragment transactions and layout run on the
 * main looper.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixrator.watchparty.MainActivity;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.categories.Category;
import com.ixrator.watchparty.youtube.Playlist;
import com.ixrator.watchparty.youtube.Video;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDialogFragmentTest {
    /** A 1x1 PNG. */
    private static final String THUMBNAIL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * One reference to the database root, used by every write and read in the class; clean empties
     * it before each test so data cannot carry over between tests.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    @Before
    public void clean() {
        db.removeValue();
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Stores a track under playlist p1, keyed by its id; popularity decides the order the dialog
     * lists tracks in, and timestamp decides which tracks count as newest.
     */
    private void track(String id, String name, int popularity, long timestamp) {
        db.child("playlistTracks/p1/" + id).setValue(new Video(id, null, name, null, popularity, null, null, null, timestamp));
    }

    /** Opens the home screen and taps the playlist "Pop Hits"; returns the dialog's view. */
    static View openPopHits(DatabaseReference db, String thumbnailUrl) {
        // The category and its playlist are written before the activity is built, so the home
        // screen has a "Pop Hits" card to tap.
        db.child("categories/a").setValue(new Category("a", "Pop", true, 0));
        db.child("categories_playlists/a/p1").setValue(new Playlist("p1", "Pop Hits", null, 3, thumbnailUrl, 1L));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets database callbacks and layout run so the card is on screen before tapCard looks for
        // its text.
        Screen.idle();
        return open(activity, "Pop Hits");
    }

    /** Taps the playlist card with this name on the home screen; returns the dialog's view. */
    public static View open(MainActivity activity, String name) {
        // tapCard clicks the parent of the shown text and then idles, so the dialog's fragment
        // transaction has run by the lookup below.
        Screen.tapCard(activity.findViewById(R.id.rv_playlists), name);
        // requireView throws if no dialog was shown under this tag, so a missed tap fails the test
        // here rather than at a later assertion.
        return ((PlaylistDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PlaylistDialogFragment")).requireView();
    }

    /** Tapping a playlist opens its dialog with its name, thumbnail and tracks, most popular first. */
    @Test
    public void tappedPlaylistShowsNameThumbnailAndTracksMostPopularFirst() throws InterruptedException {
        // Timestamps follow insertion order but popularity does not, so the expected order Top
        // (90), Mid (50), Low (10) can only come from sorting by popularity.
        track("v1", "Low", 10, 1L);
        track("v2", "Top", 90, 2L);
        track("v3", "Mid", 50, 3L);

        View dialog = openPopHits(db, THUMBNAIL);

        // "Play" comes last because texts walks the dialog's views in layout order, after the name
        // and the track titles.
        assertEquals(Arrays.asList("Pop Hits", "Top", "Mid", "Low", "Play"), Screen.texts(dialog));
        ImageView thumbnail = dialog.findViewById(R.id.playlistThumbnail);
        // Glide decodes on its own threads and then sets the image on the main thread.
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            // The loop runs at most 100 rounds of 20 ms, about two seconds, before the assertion;
            // the idle after each sleep runs any main-thread callback that sets the drawable.
            Thread.sleep(20);
            Screen.idle();
        }
        assertNotNull(thumbnail.getDrawable());
    }

    /** Only the newest 50 tracks are listed, even when an older one is more popular. */
    @Test
    public void onlyTheNewest50TracksAreListed() {
        // The oldest track has the highest popularity (100) and timestamp 0, so if the 51-track
        // list were cut by popularity instead of recency it would appear.
        track("old", "Oldest", 100, 0L);
        for (int i = 1; i <= 50; i++) {
            // Track i gets popularity i and timestamp i, so among the newest 50 (timestamps 1 to
            // 50) T50 is both the newest and the most popular and must be first.
            track("v" + i, "T" + i, i, i);
        }

        View dialog = openPopHits(db, null);

        RecyclerView tracks = dialog.findViewById(R.id.rv_playlist_videos);
        // 51 tracks are written and exactly 50 are listed.
        assertEquals(50, tracks.getAdapter().getItemCount());
        assertEquals("T50", Screen.texts(tracks).get(0));
    }

    /** The back arrow closes the dialog, and the playlist can be opened again. */
    @Test
    public void backArrowClosesTheDialog() {
        // Same seeding as openPopHits, written out here because the test needs the activity to
        // look the fragment up again after closing it.
        db.child("categories/a").setValue(new Category("a", "Pop", true, 0));
        db.child("categories_playlists/a/p1").setValue(new Playlist("p1", "Pop Hits", null, 3, null, 1L));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        Toolbar toolbar = open(activity, "Pop Hits").findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton child without an id, so the loop clicks
        // each ImageButton child it finds.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Screen.idle();
        // A null lookup by tag shows the fragment was removed, not merely hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlaylistDialogFragment"));

        // Opening the same card again proves the dismissed dialog left the home screen able to
        // show it a second time.
        assertEquals("Pop Hits", ((TextView) open(activity, "Pop Hits").findViewById(R.id.playlist_name)).getText().toString());
    }
}
