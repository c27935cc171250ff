package com.ixrator.watchparty.party;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.database.util.DatabaseHelper;
import app.party.ui.WatchPartyFragment;

import com.ixrator.watchparty.R;

/**
 * The party screen: hosts WatchPartyFragment in R.id.container. It is started with the extra
 * "partyId" and, from an invite notification, "notificationId". The manifest lets it handle
 * orientation changes itself (WatchPartyFragment.onConfigurationChanged adapts the controls) and
 * allows picture-in-picture.
 */
public class WatchPartyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_party);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showParty(getIntent());
        }
    }

    /**
     * The activity is singleTask: opening a party while this one exists brings it back with the
     * new intent. Another party replaces the shown one; the old fragment is removed first, so it
     * leaves its party and stops the party service before the new one starts it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String partyId = intent.getStringExtra("partyId");
        // An intent for the same party, or one without a party, changes nothing. The old intent
        // stays, so getIntent keeps naming the party being shown.
        if (partyId != null && !partyId.equals(getIntent().getStringExtra("partyId"))) {
            setIntent(intent);
            FragmentManager manager = getSupportFragmentManager();
            Fragment current = manager.findFragmentById(R.id.container);
            if (current != null) {
                // commitNow removes the old fragment right away, before the replace below is even
                // queued.
                manager.beginTransaction().remove(current).commitNow();
            }
            showParty(intent);
        }
    }

    private void showParty(Intent intent) {
        // Opened from an invite notification: that notification counts as seen.
        String notificationId = intent.getStringExtra("notificationId");
        if (notificationId != null) {
            // A recreated activity does not get here, so the notification is marked once per
            // opening.
            new DatabaseHelper().markNotificationViewed(notificationId);
        }
        WatchPartyFragment fragment = new WatchPartyFragment();
        // WatchPartyFragment reads "partyId" from its arguments, not from the intent.
        fragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * Leaving with Home keeps the party playing in a small window, once the player is up;
     * WatchPartyFragment checks that the device allows picture-in-picture. Entering and leaving it
     * reach the fragment through onPictureInPictureModeChanged.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // A finishing activity gets no small window, and a null uiController means the player is
        // not ready yet.
        if (!isFinishing() && fragment instanceof WatchPartyFragment
                && ((WatchPartyFragment) fragment).uiController != null) {
            ((WatchPartyFragment) fragment).enterPictureInPicture();
        }
    }
}
