package app.party;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import app.party.ui.WatchPartyFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.WatchPartyActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

/**
 * Opens the party screen as a user does (WatchPartyActivity with the extra "partyId") on a party the
 * test writes, and plays the YouTube player's part through the library's bridge.
 */
public final class PartyScreen {
    public static final String PARTY = "party1";

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static DatabaseReference db() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /** Empties the database, then signs in as the given email; returns the user's uid. */
    public static String signIn(String email) {
        // Clears the whole database, not just the party. The idle below lets this and the sign-in
        // complete before the uid is read.
        db().removeValue();
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "");
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Writes party1: controlled by controller, playing v2 of the playlist v1, v2, v3 (playlist pl1). */
    public static void writeParty(String owner, String controller) {
        // playedIndexList holds 0 and 1, the positions of v1 and v2 in the playlist.
        Map<String, Object> party = new HashMap<>();
        party.put("owner", owner);
        party.put("controller", controller);
        party.put("currentVideoID", "v2");
        party.put("playlist", Arrays.asList("v1", "v2", "v3"));
        party.put("playlistId", "pl1");
        party.put("playedIndexList", Arrays.asList(0, 1));
        party.put("position", 0L);
        party.put("playing", false);
        // Replaces the whole party node. Members written before this call are lost, so tests add
        // them after it.
        db().child("parties").child(PARTY).setValue(party);
        idle();
    }

    public static void writeUser(String uid, String name) {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", uid);
        user.put("name", name);
        // Not idled here; the caller's next idle() delivers the write.
        db().child("users").child(uid).setValue(user);
    }

    /** Opens the party screen and makes its player ready. */
    public static ActivityController<WatchPartyActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchPartyActivity.class)
                .putExtra("partyId", PARTY);
        ActivityController<WatchPartyActivity> controller =
                Robolectric.buildActivity(WatchPartyActivity.class, intent).setup();
        idle();
        // The player starts once the system reports a network (its NetworkObserver waits for it).
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every registered callback is told a network is available, which stands in for the system
        // doing so.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        idle();
        // Stands in for the player page reporting it is ready. Calls to the player go to the
        // WebView only after this.
        bridge(controller.get()).sendReady();
        idle();
        return controller;
    }

    public static WatchPartyFragment fragment(WatchPartyActivity activity) {
        return (WatchPartyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static WebView webView(WatchPartyActivity activity) {
        return find(fragment(activity).getPlayerView());
    }

    /** What the player's JavaScript calls: ready, state changes, time. */
    public static YouTubePlayerBridge bridge(WatchPartyActivity activity) {
        // The name must be the one the player library registers its JavaScript interface under.
        return (YouTubePlayerBridge) shadowOf(webView(activity)).getJavascriptInterface("YouTubePlayerBridge");
    }

    /** The last thing the app told the player, e.g. "javascript:loadVideo('v2',0.0)". */
    public static String lastPlayerCall(WatchPartyActivity activity) {
        idle();
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /**
     * Depth-first; returns the first WebView found, or null if there is none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                WebView found = find(((ViewGroup) view).getChildAt(index));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View view(WatchPartyActivity activity, int id) {
        return activity.findViewById(id);
    }
}
