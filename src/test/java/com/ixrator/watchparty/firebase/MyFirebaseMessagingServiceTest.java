/*
 * Calls MyFirebaseMessagingService directly rather than through a real push. receive packs a data
 * Bundle into a RemoteMessage and hands it to onMessageReceived; the shadow NotificationManager is
 * then inspected. posted checks that exactly one notification exists, that its channel is
 * registered, and that its content intent targets WatchPartyActivity with the party id.
 * appInForeground fakes the process list to switch between the app being in the foreground and
 * being cached. The last test covers onNewToken, then starts MainActivity and reads
 * users/<uid>/tokens.
 */
package com.ixrator.watchparty.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.ixrator.watchparty.MainActivity;
import com.ixrator.watchparty.Screen;
import com.ixrator.watchparty.party.WatchPartyActivity;
import com.ixrator.watchparty.services.PartyService;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages: invitations and join notices become system notifications; a new token reaches the user. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private MyFirebaseMessagingService service;
    private NotificationManager manager;

    @Before
    public void setUp() {
        // A new service and manager are built for each test, so notification counts start at zero.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void receive(String type, String partyId, String name, String photoUrl) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("partyId", partyId);
        // Both inviter and guest keys get the same name and photo, so one helper serves both
        // message types.
        data.putString("inviterName", name);
        data.putString("guestName", name);
        data.putString("inviterPhotoUrl", photoUrl);
        data.putString("guestPhotoUrl", photoUrl);
        // Always "n-" plus the party id, e.g. "n-party1"; later tests look up the posted
        // notification by "n-party1".hashCode().
        data.putString("notificationId", "n-" + partyId);
        service.onMessageReceived(new RemoteMessage(data));
        Screen.idle();
    }

    /** The one posted notification: shown on an existing channel, opening the party. */
    private Notification posted(String partyId) {
        // Fails on a duplicate as well as on a missing notification.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // A channel id that was never registered gives null here and fails the test.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // getSavedIntent returns the Intent wrapped by the PendingIntent, without firing it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WatchPartyActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(partyId, opens.getStringExtra("partyId"));
        return notification;
    }

    private void appInForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // The only process in the list carries the app's own package name; its importance is
        // either foreground or cached.
        process.processName = service.getPackageName();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** An invitation from a user without a photo is posted at once and opens the party. */
    @Test
    public void invitationPostsNotificationOpeningParty() {
        receive("notification-party-invitation", "party1", "Ann", null);
        Notification notification = posted("party1");
        assertEquals("Ann has invited you to a party", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("n-party1", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("notificationId"));
    }

    /** With the inviter's photo, the notification waits for Glide's bitmap and shows it. */
    @Test
    public void invitationShowsInviterPhoto() throws Exception {
        File png = File.createTempFile("photo", ".png");
        // Writes a small PNG to a temporary file, whose file URI is then sent as the photo URL.
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        receive("notification-party-invitation", "party1", "Ann", Uri.fromFile(png).toString());
        // Glide decodes on its own threads and delivers on the main thread.
        for (int i = 0; i < 300 && shadowOf(manager).size() == 0; i++) {
            Thread.sleep(10);
            Screen.idle();
        }
        assertNotNull(posted("party1").getLargeIcon());
    }

    @Test
    public void guestJoinedIsPostedOnlyWhileAppIsNotInForeground() {
        appInForeground(true);
        receive("notification-guest-joined-party", "party1", "Bob", null);
        // In the foreground, the join notice posts nothing.
        assertEquals(0, shadowOf(manager).size());

        appInForeground(false);
        receive("notification-guest-joined-party", "party1", "Bob", null);
        assertEquals("Bob has joined your party", String.valueOf(posted("party1").extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    private static Intent tap(Notification notification) throws PendingIntent.CanceledException {
        // Fires the pending intent; the activity it starts is recorded on the application's
        // shadow.
        notification.contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** An older invitation and the party's ongoing notification still open their own party after later pushes. */
    @Test
    public void eachNotificationOpensItsOwnPartyAfterLaterPushes() throws Exception {
        Intent start = new Intent(service, PartyService.class).putExtra("party_id", "mine");
        // The service is started with party_id "mine", and its foreground notification is kept for
        // tapping later.
        PartyService party = Robolectric.buildService(PartyService.class, start).create().startCommand(0, 1).get();
        Notification ongoing = shadowOf(party).getLastForegroundNotification();
        receive("notification-party-invitation", "party1", "Ann", null);
        // Captured before the later pushes arrive, so the test can show that those pushes do not
        // change the extras this intent carries.
        Notification older = shadowOf(manager).getNotification("n-party1".hashCode());
        receive("notification-party-invitation", "party2", "Bob", null);
        appInForeground(false);
        receive("notification-guest-joined-party", "party2", "Cy", null);

        Intent opened = tap(older);
        assertEquals("party1", opened.getStringExtra("partyId"));
        assertEquals("n-party1", opened.getStringExtra("notificationId"));
        opened = tap(ongoing);
        assertEquals("mine", opened.getStringExtra("partyId"));
        // The ongoing notification carries no notificationId, unlike the invitations.
        assertNull(opened.getStringExtra("notificationId"));
    }

    /** The token waits while signed out and is saved by the next start once signed in. */
    @Test
    public void newTokenReachesUserOnceSignedIn() {
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        db.removeValue();
        FirebaseAuth.getInstance().signOut();
        // The token arrives while no user is signed in.
        service.onNewToken("token1");
        Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();
        // Nothing at all under users after the first start, so the token was not saved without a
        // user.
        assertNull(Screen.read(db.child("users")).getValue(Object.class));

        FirebaseAuth.getInstance().signInWithEmailAndPassword("me@example.com", "");
        Screen.idle();
        // Only this second start, with a user signed in, stores the token as a one-element list.
        Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(Collections.singletonList("token1"), Screen.read(db.child("users/" + uid + "/tokens")).getValue(List.class));
    }
}
