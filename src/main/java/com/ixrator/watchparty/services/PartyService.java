package com.ixrator.watchparty.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.party.WatchPartyActivity;

/**
 * Runs in the foreground while the user is in a party (WatchPartyFragment starts it with the
 * "party_id" extra and stops it when it is destroyed). While it runs, prefs "_" key
 * "running_party_id" names the party, which PlaylistAdapter reads to send the user back to it.
 */
public class PartyService extends Service {

    /**
     * Used both as the foreground notification id and as the PendingIntent request code. Another
     * start replaces the same notification rather than adding one.
     */
    private static final int NOTIFICATION_ID = 1998;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without the extra this is null. Putting null into SharedPreferences removes the key, as
        // if no party were running.
        String partyId = intent.getStringExtra("party_id");
        // Written before the notification is posted, so the running party is known as soon as the
        // service starts. apply() saves to disk in the background.
        getSharedPreferences("_", Context.MODE_PRIVATE).edit()
                .putString("running_party_id", partyId)
                .apply();

        String channelId = getString(R.string.default_notification_channel_id);
        // From API 26 a notification posted on a channel that does not exist is not shown, so the
        // channel is made first.
        createChannel(this);
        // Tapping the notification brings the party back.
        Intent partyIntent = new Intent(this, WatchPartyActivity.class);
        partyIntent.putExtra("partyId", partyId);
        // With the same request code and intent, FLAG_UPDATE_CURRENT puts the newest party id into
        // the existing PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, partyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.in_a_watch_party));
        builder.setContentIntent(contentIntent);
        builder.setOngoing(true);
        // Posts the ongoing notification and keeps the service in the foreground until it is
        // stopped.
        startForeground(NOTIFICATION_ID, builder.build());
        // Not restarted after its process dies: the party screen that runs it is gone too.
        return START_NOT_STICKY;
    }

    /**
     * Creates the app's notification channel, on which the party and push notifications are posted.
     * Channels exist from API 26 on; creating an existing one again changes nothing.
     */
    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(context.getString(R.string.default_notification_channel_id), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on stop, so a user who has left is not sent back to the old party.
        getSharedPreferences("_", Context.MODE_PRIVATE).edit()
                .remove("running_party_id")
                .apply();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }
}
