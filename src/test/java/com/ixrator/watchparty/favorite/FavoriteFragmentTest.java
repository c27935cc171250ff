/*
 * Drives the favourites feature end to end under Robolectric. Each test seeds the shared database
 * with categories, playlists and per-user favourite records, launches MainActivity, then acts
 * through the UI: the playlist dialog's heart menu item, the favourites tab, or a card's remove
 * button. It then checks toasts, the heart's icon, the grid's texts and what is left under
 * favourite_playlists/<uid>. The @Before method clears the database and signs in first, so uid is
 * set before any helper builds a path from it. Screen.idle() is called after each action and
 * before anything is read.
 */
package com.ixrator.watchparty.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixrator.watchparty.MainActivity;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.SignInActivity;
import com.ixrator.watchparty.categories.Category;
import com.ixrator.watchparty.youtube.Playlist;

import app.playlist.PlaylistDialogFragment;
import app.playlist.PlaylistDialogFragmentTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {
    /**
     * Root reference that every helper builds paths from; it is cleared before each test, so data
     * never carries over from one test to the next.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();
    private String uid;

    @Before
    public void signIn() {
        // Clearing first keeps favourites written by an earlier test from showing up in this
        // test's grid or its key-set checks.
        db.removeValue();
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "");
        Screen.idle();
        // Read only after Screen.idle(), once the sign-in call has been processed; uid then keys
        // every favourite path in this class.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private void playlist(String id, String name) {
        // Only the id and the name vary between playlists; the other constructor arguments are the
        // same for all of them.
        Playlist playlist = new Playlist(id, name, null, 1, null, 1L);
        // Written twice: under category "a", so the home screen can list it, and under
        // playlists/<id>, which the favourites grid resolves by id.
        // closeButtonRemovesOneAndAGonePlaylistIsDropped leaves out both writes for "gone" to show
        // that case.
        db.child("categories_playlists/a/" + id).setValue(playlist);
        db.child("playlists/" + id).setValue(playlist);
    }

    /** A favourite of the signed-in user, added at this time. */
    private void favourite(String id, long timestamp) {
        // Timestamp decides the grid order, newest first; see
        // gridShowsNewestFirstInTwoColumnsAndOpensOne.
        Map<String, Object> item = new HashMap<>();
        item.put("playlistId", id);
        item.put("timestamp", timestamp);
        db.child("favourite_playlists/" + uid + "/" + id).setValue(item);
    }

    private Object favouriteId(String id) {
        // Yields null once the favourite node has been removed, which the removal tests assert.
        return Screen.read(db.child("favourite_playlists/" + uid + "/" + id + "/playlistId")).getValue(String.class);
    }

    /** The home screen, with the playlist "Pop Hits" (p1) open. */
    private MainActivity openPopHits() {
        // Category "a" must exist for p1, stored under categories_playlists/a, to be shown on the
        // home screen.
        db.child("categories/a").setValue(new Category("a", "Pop", true, 0));
        playlist("p1", "Pop Hits");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        PlaylistDialogFragmentTest.open(activity, "Pop Hits");
        return activity;
    }

    private static MainActivity openFavourites() {
        // Seeds nothing; callers write their playlists and favourites before calling it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        activity.findViewById(R.id.favoriteFragment).performClick();
        Screen.idle();
        return activity;
    }

    private static PlaylistDialogFragment dialog(MainActivity activity) {
        // Returns null when no dialog is open; aCardTappedBeforeItsPlaylistLoadsDoesNothing relies
        // on that.
        return (PlaylistDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PlaylistDialogFragment");
    }

    /** The open playlist's menu (the heart). */
    private static Menu menu(MainActivity activity) {
        return ((Toolbar) dialog(activity).requireView().findViewById(R.id.toolbar)).getMenu();
    }

    private static int heartIcon(MainActivity activity) {
        // getCreatedFromResId tells which drawable resource the icon was built from:
        // ic_round_favorite_24 means favourited, ic_round_favorite_border_24 means not.
        return shadowOf(menu(activity).findItem(R.id.add_to_favorite).getIcon()).getCreatedFromResId();
    }

    private static void tapHeart(MainActivity activity) {
        // Runs the same menu handling as a tap on the heart, without needing the toolbar to be
        // laid out.
        menu(activity).performIdentifierAction(R.id.add_to_favorite, 0);
        Screen.idle();
    }

    private static void tapClose(MainActivity activity, String name) {
        // The name's TextView is located by its text, and its parent is taken as the card, which
        // is assumed to hold the remove button directly.
        View card = (View) Screen.withText(activity.findViewById(R.id.rv_favorite), name).getParent();
        card.findViewById(R.id.btn_remove_favorite).performClick();
        Screen.idle();
    }

    /** The heart adds the open playlist to favourites, and the favourites tab shows it. */
    @Test
    public void heartAddsPlaylistToFavouritesTab() {
        MainActivity activity = openPopHits();

        tapHeart(activity);

        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_round_favorite_24, heartIcon(activity));
        assertEquals("p1", favouriteId("p1"));
        // The dialog is dismissed before the tab is switched, so the grid is read from the
        // favourites screen.
        dialog(activity).dismiss();
        activity.findViewById(R.id.favoriteFragment).performClick();
        Screen.idle();
        assertEquals(Collections.singletonList("Pop Hits"), Screen.texts(activity.findViewById(R.id.rv_favorite)));
    }

    /** The heart of a favourite shows it when the playlist is opened again, and tapped removes it. */
    @Test
    public void heartTappedAgainRemovesTheFavourite() {
        MainActivity activity = openPopHits();
        tapHeart(activity);
        // Dismissed and reopened, so the filled heart is checked on a newly created dialog.
        dialog(activity).dismiss();
        Screen.idle();
        PlaylistDialogFragmentTest.open(activity, "Pop Hits");
        assertEquals(R.drawable.ic_round_favorite_24, heartIcon(activity));

        tapHeart(activity);

        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_round_favorite_border_24, heartIcon(activity));
        assertNull(favouriteId("p1"));
    }

    /** A favourite removed on the tab shows the empty heart when opened again, and one tap adds it back. */
    @Test
    public void removedOnTheTabShowsTheEmptyHeartAgain() {
        MainActivity activity = openPopHits();
        tapHeart(activity);
        dialog(activity).dismiss();
        activity.findViewById(R.id.favoriteFragment).performClick();
        Screen.idle();
        // Removes the favourite from the tab rather than from the dialog, so the heart must pick
        // up a change made elsewhere.
        tapClose(activity, "Pop Hits");
        activity.findViewById(R.id.homeFragment).performClick();
        Screen.idle();

        PlaylistDialogFragmentTest.open(activity, "Pop Hits");
        assertEquals(R.drawable.ic_round_favorite_border_24, heartIcon(activity));
        tapHeart(activity);

        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("p1", favouriteId("p1"));
    }

    /** Signed out, the tab sends the user to sign in; back signed in, it shows their favourites. */
    @Test
    public void signingInFromTheTabShowsTheUsersFavourites() {
        playlist("a", "A");
        favourite("a", 1L);
        // Signing out after seeding keeps the favourite stored under the uid from @Before, the
        // same user who signs in again below.
        FirebaseAuth.getInstance().signOut();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();
        screen.get().findViewById(R.id.favoriteFragment).performClick();
        Screen.idle();
        // Pausing and stopping the screen acts like leaving it for sign-in; restart and resume
        // bring it back with a user signed in.
        screen.pause().stop();

        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "");
        Screen.idle();
        screen.restart().resume();
        Screen.idle();

        assertEquals(Collections.singletonList("A"), Screen.texts(screen.get().findViewById(R.id.rv_favorite)));
    }

    /** Favourites show newest first in two columns, and a tapped one opens. */
    @Test
    public void gridShowsNewestFirstInTwoColumnsAndOpensOne() {
        playlist("a", "A");
        playlist("b", "B");
        playlist("c", "C");
        // With timestamps a=1, b=3, c=2, newest first gives B (3), C (2), A (1).
        favourite("a", 1L);
        favourite("b", 3L);
        favourite("c", 2L);

        MainActivity activity = openFavourites();

        RecyclerView grid = activity.findViewById(R.id.rv_favorite);
        assertEquals(Arrays.asList("B", "C", "A"), Screen.texts(grid));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Screen.tapCard(grid, "C");
        TextView name = dialog(activity).requireView().findViewById(R.id.playlist_name);
        assertEquals("C", name.getText().toString());
    }

    /** The close button removes a favourite; a favourite whose playlist is gone is dropped. */
    @Test
    public void closeButtonRemovesOneAndAGonePlaylistIsDropped() {
        playlist("a", "A");
        playlist("b", "B");
        favourite("a", 1L);
        favourite("b", 2L);
        // This favourite has no playlist node at all.
        favourite("gone", 3L);

        MainActivity activity = openFavourites();
        tapClose(activity, "B");

        assertEquals(Collections.singletonList("A"), Screen.texts(activity.findViewById(R.id.rv_favorite)));
        // Only "a" is left, so "b" was deleted by the close button and "gone" was deleted from the
        // database as well as hidden.
        Map<?, ?> left = Screen.read(db.child("favourite_playlists/" + uid)).getValue(Map.class);
        assertEquals(Collections.singleton("a"), left.keySet());
    }

    /** Removing the last favourite leaves the empty state, and no card; a favourite added then hides it. */
    @Test
    public void removingTheLastFavouriteShowsTheEmptyStateUntilOneIsAdded() {
        playlist("a", "A");
        favourite("a", 1L);
        MainActivity activity = openFavourites();

        tapClose(activity, "A");

        assertTrue(activity.findViewById(R.id.empty_container).isShown());
        assertFalse(activity.findViewById(R.id.progress_bar).isShown());
        assertEquals(Collections.emptyList(), Screen.texts(activity.findViewById(R.id.rv_favorite)));

        // Added while the tab is open, so the grid must update from the database without the
        // screen being reopened.
        favourite("a", 2L);
        Screen.idle();

        assertFalse(activity.findViewById(R.id.empty_container).isShown());
        assertEquals(Collections.singletonList("A"), Screen.texts(activity.findViewById(R.id.rv_favorite)));
    }

    /** A card tapped, or its close button pressed, before its playlist has loaded does nothing. */
    @Test
    public void aCardTappedBeforeItsPlaylistLoadsDoesNothing() {
        playlist("a", "A");
        favourite("a", 1L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        activity.findViewById(R.id.favoriteFragment).performClick();
        RecyclerView grid;
        // Runs main-looper tasks one at a time and stops as soon as a card exists, leaving the
        // still-queued loading work unrun.
        while ((grid = activity.findViewById(R.id.rv_favorite)) == null || grid.getChildCount() == 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        grid.getChildAt(0).performClick();
        grid.getChildAt(0).findViewById(R.id.btn_remove_favorite).performClick();
        Screen.idle();

        assertNull(dialog(activity));
        // The early close button click left the stored favourite in place.
        assertEquals("a", favouriteId("a"));
    }

    /** Signed out, the heart asks the user to sign in and keeps no favourite. */
    @Test
    public void heartWhileSignedOutOpensSignIn() {
        FirebaseAuth.getInstance().signOut();
        // The @Before sign-in is undone here, but uid keeps its value; the check below reads the
        // whole favourite_playlists node, so no user's favourite can be hiding.
        MainActivity activity = openPopHits();

        tapHeart(activity);

        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Null at the root of favourite_playlists means nothing was written for any user.
        assertNull(Screen.read(db.child("favourite_playlists")).getValue(Object.class));
        assertEquals(R.drawable.ic_round_favorite_border_24, heartIcon(activity));
    }
}
