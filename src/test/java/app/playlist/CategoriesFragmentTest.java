/*
 * Tests the home screen's category list in MainActivity against the Firebase database. Each test
 * clears the database and signs out, then writes categories and playlists through the shared root
 * reference. It builds the activity and reads texts from the outer rv_playlists list or from the
 * nested list inside a category row. The cases cover which categories show and in what order, how
 * many playlists a row holds, rows rebound to another category, and the list returning after a tab
 * switch or recreation.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixrator.watchparty.MainActivity;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.categories.Category;
import com.ixrator.watchparty.youtube.Playlist;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest {
    /**
     * Root reference shared by every test; clean() wipes it before each test, so no data carries
     * over.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    @Before
    public void clean() {
        db.removeValue();
        // Signing out before each test means the home screen is built with no signed-in user.
        FirebaseAuth.getInstance().signOut();
    }

    private void playlist(String category, String id, String name, long timestamp) {
        // Stores a playlist under categories_playlists/<category>/<id>; the timestamp decides
        // which playlists count as newest.
        db.child("categories_playlists/" + category + "/" + id).setValue(new Playlist(id, name, null, 1, null, timestamp));
    }

    /** The home screen lists the ready categories by index, each with its playlists. */
    @Test
    public void homeListsReadyCategoriesByIndexWithTheirPlaylists() {
        // Rock has index 1 and Pop 0, so Pop is listed first despite being written second. Jazz
        // has false in the third argument and is left out along with its playlist.
        db.child("categories/a").setValue(new Category("a", "Rock", true, 1));
        db.child("categories/b").setValue(new Category("b", "Pop", true, 0));
        db.child("categories/c").setValue(new Category("c", "Jazz", false, 2));
        playlist("a", "p1", "Rock Classics", 1L);
        playlist("b", "p2", "Pop Hits", 2L);
        playlist("c", "p3", "Cool Jazz", 3L);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();

        assertEquals(Arrays.asList("Pop", "Pop Hits", "Rock", "Rock Classics"),
                Screen.texts(activity.findViewById(R.id.rv_playlists)));
    }

    /** A row holds its category's newest 20 playlists, oldest of them first. */
    @Test
    public void rowHoldsTheNewest20Playlists() {
        db.child("categories/a").setValue(new Category("a", "Pop", true, 0));
        // Writes 21 playlists with timestamps 1 to 21. The newest 20 are P2 to P21, so P1 drops
        // out and P2, the oldest kept, comes first.
        for (int i = 1; i <= 21; i++) {
            playlist("a", "p" + i, "P" + i, i);
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();

        RecyclerView categories = activity.findViewById(R.id.rv_playlists);
        // Each category row holds its own nested list with the same id as the outer one, so it is
        // found within the first row's view.
        RecyclerView row = categories.getChildAt(0).findViewById(R.id.rv_playlists);
        // The adapter's count covers every item, not only those laid out on screen.
        assertEquals(20, row.getAdapter().getItemCount());
        assertEquals("P2", Screen.texts(row).get(0));
    }

    /** A row bound again to another category shows only that category's playlists from then on. */
    @Test
    public void aRowBoundToAnotherCategoryShowsOnlyItsPlaylists() {
        db.child("categories/a").setValue(new Category("a", "Rock", true, 1));
        playlist("a", "p1", "Rock Classics", 1L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        // Pop, with index 0, arrives after the screen is up, so it takes the first position. The
        // row view that showed Rock can then be bound to Pop.
        db.child("categories/b").setValue(new Category("b", "Pop", true, 0));
        playlist("b", "p2", "Pop Hits", 2L);
        Screen.idle();

        // A new Rock playlist written afterwards must not reach the row now showing Pop. If it
        // did, Pop's count would be above 1.
        playlist("a", "p3", "Rock Ballads", 3L);
        Screen.idle();

        RecyclerView categories = activity.findViewById(R.id.rv_playlists);
        RecyclerView pop = categories.getChildAt(0).findViewById(R.id.rv_playlists);
        assertEquals(Arrays.asList("Pop", "Pop Hits"), Screen.texts(categories.getChildAt(0)));
        assertEquals(1, pop.getAdapter().getItemCount());
    }

    /** The categories come back when the home tab is chosen again, and when the activity is recreated. */
    @Test
    public void homeComesBackAfterAnotherTabAndAfterRecreation() {
        db.child("categories/a").setValue(new Category("a", "Pop", true, 0));
        playlist("a", "p1", "Pop Hits", 1L);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();

        // Switching to the notifications tab and back rebuilds the home screen, which must still
        // show Pop and its playlist.
        controller.get().findViewById(R.id.notificationsFragment).performClick();
        Screen.idle();
        controller.get().findViewById(R.id.homeFragment).performClick();
        Screen.idle();
        assertEquals(Arrays.asList("Pop", "Pop Hits"), Screen.texts(controller.get().findViewById(R.id.rv_playlists)));

        // Recreating the activity must bring back the same list without any new writes.
        controller.recreate();
        Screen.idle();
        assertEquals(Arrays.asList("Pop", "Pop Hits"), Screen.texts(controller.get().findViewById(R.id.rv_playlists)));
    }
}
