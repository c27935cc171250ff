package com.ixrator.watchparty;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;

import app.about.AboutDialogFragment;
import app.database.util.AuthKt;
import app.database.util.DatabaseHelper;
import app.network.ConnectivityReceiver;
import app.party.InitAppRaterCoroutineKt;
import app.party.NotificationBadgeListener;
import app.profile.ProfileFragment;
import app.rating.RateAppHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.Query;
import com.ixrator.watchparty.categories.HomeFragment;
import com.ixrator.watchparty.favorite.FavoriteFragment;
import com.ixrator.watchparty.notifications.NotificationsFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The home screen. The bottom navigation swaps the home, favourites and notifications screens in
 * nav_host_container; the options menu opens the profile and the about dialog. The screens set
 * their own toolbars as the action bar, and every toolbar gets this activity's menu.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Serves both the token save and the notifications query.
     */
    private final DatabaseHelper databaseHelper = new DatabaseHelper();

    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    /**
     * Built with the bottom navigation view once and added again on each start.
     */
    private NotificationBadgeListener badgeListener;

    // The signed-in user's newest notification, listened to while started; null while stopped.
    private Query newestNotification;

    // A favourites or notifications tab built with no user signed in (it sent them to sign in), or 0.
    private int signedOutScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav);
        // Returning true shows the tapped item as selected.
        bottomNav.setOnItemSelectedListener(item -> {
            showScreen(item.getItemId());
            return true;
        });
        // Tapping the open tab again keeps its screen as it is.
        bottomNav.setOnItemReselectedListener(item -> { });
        badgeListener = new NotificationBadgeListener(bottomNav);

        // The action is a Kotlin function, so the lambda returns Unit.INSTANCE.
        connectivityReceiver.setOfflineAction(() -> {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        });

        // InitAppRaterCoroutine reads its thresholds from this helper.
        RateAppHelper.instance = new RateAppHelper(this);

        // A recreated activity gets its screen back from the fragment manager, and is no new launch.
        if (savedInstanceState == null) {
            showScreen(R.id.homeFragment);
            // apply updates the in-memory prefs at once, so the rater coroutine started next sees
            // this launch.
            countLaunch();
            // The activity's own scope runs on the main thread, where the prompt is shown, and ends
            // with the activity.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InitAppRaterCoroutineKt.InitAppRaterCoroutine(this, continuation));
        }
    }

    /**
     * Replaces the screen in nav_host_container with the one for a bottom navigation item.
     */
    private void showScreen(int itemId) {
        // Home needs no user and is never remembered; any other tab built while signed out is kept
        // for onStart to rebuild.
        signedOutScreen = AuthKt.isSignedIn() || itemId == R.id.homeFragment ? 0 : itemId;
        Fragment screen;
        if (itemId == R.id.favoriteFragment) {
            screen = new FavoriteFragment();
        } else if (itemId == R.id.notificationsFragment) {
            screen = new NotificationsFragment();
        } else {
            screen = new HomeFragment();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // HomeFragment adds CategoriesFragment to this fragment manager, inside the home view. It
        // leaves with that view, so the next home screen adds a new one.
        Fragment categories = fragmentManager.findFragmentByTag("CategoriesFragment");
        if (categories != null) {
            // Removed in the same transaction as the replace, so one commit does both.
            transaction.remove(categories);
        }
        transaction.replace(R.id.nav_host_container, screen);
        transaction.commit();
    }

    /**
     * Counts this launch, and keeps the first launch's time as the install date, where
     * InitAppRaterCoroutine reads them.
     */
    private void countLaunch() {
        // InitAppRaterCoroutine reads these file and key names; changing them restarts the count
        // and install date.
        SharedPreferences raterPrefs = getSharedPreferences("android_rate_pref_file", MODE_PRIVATE);
        SharedPreferences.Editor editor = raterPrefs.edit();
        if (!raterPrefs.contains("android_rate_install_date")) {
            editor.putLong("android_rate_install_date", System.currentTimeMillis());
        }
        // A missing count reads as 0, so the first launch stores 1.
        editor.putInt("android_rate_launch_times", raterPrefs.getInt("android_rate_launch_times", 0) + 1);
        editor.apply();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the offline toast shows only while the
        // activity is started.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Checked on every start, so a user who has just signed in is caught too.
        FirebaseUser user = AuthKt.getCurrentUser();
        if (user != null) {
            // Back from a sign-in that a tab started: the tab is built again for the user.
            if (signedOutScreen != 0) {
                // Now signed in, showScreen resets signedOutScreen to 0, so the rebuild happens
                // once.
                showScreen(signedOutScreen);
            }
            saveNewToken();
            // Keys sort by time, so the last one is the newest notification.
            newestNotification = databaseHelper.db.child("notifications").child(user.getUid()).orderByKey().limitToLast(1);
            // Added once per start and removed in onStop, so the listener is never registered
            // twice.
            newestNotification.addValueEventListener(badgeListener);
        }
    }

    /**
     * Saves the messaging token that MyFirebaseMessagingService.onNewToken kept in the "_" prefs and
     * flagged as new; the flag is cleared once it is saved.
     */
    private void saveNewToken() {
        SharedPreferences prefs = getSharedPreferences("_", MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (prefs.getBoolean("new_token_added", false) && token != null) {
            databaseHelper.saveToken(token);
            // Cleared after the save call, so the same token is not saved again on later starts.
            prefs.edit().putBoolean("new_token_added", false).apply();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must pair with the registerReceiver in onStart; unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(connectivityReceiver);
        if (newestNotification != null) {
            newestNotification.removeEventListener(badgeListener);
            // Dropped so the next start queries for whoever is signed in then.
            newestNotification = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.profile) {
            // The profile needs a signed-in user; signed out, the sign-in screen opens instead.
            if (AuthKt.isSignedIn()) {
                new ProfileFragment().show(getSupportFragmentManager(), "ProfileFragment");
            } else {
                startActivity(new Intent(this, SignInActivity.class));
            }
            return true;
        }
        if (itemId == R.id.about) {
            new AboutDialogFragment().show(getSupportFragmentManager(), "AboutDialogFragment");
            return true;
        }
        // Other items get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
