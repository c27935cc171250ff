/*
 * Glide image target that turns a loaded sender photo into a "has joined your party" notification
 * that opens WatchPartyActivity for the party. Both load outcomes call post, with the bitmap or
 * with null. Every join notification uses the same fixed id and request code, so at most one is
 * shown at a time and the newest replaces the previous one.
 */
package app.database.util;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.firebase.MyFirebaseMessagingService;
import com.ixrator.watchparty.party.WatchPartyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PartyJoinTarget extends CustomTarget<Bitmap> {
    public final MyFirebaseMessagingService service;
    public final String senderName;
    public final String partyId;

    public PartyJoinTarget(MyFirebaseMessagingService service, String senderName, String partyId) {
        this.service = service;
        this.senderName = senderName;
        this.partyId = partyId;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (resource == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter resource");
            throw null;
        }
        post(resource);
    }

    /**
     * Without the sender's photo (none given, or it failed to load) the notification is posted
     * without it.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        post(null);
    }

    private void post(Bitmap bitmap) {
        MyFirebaseMessagingService service = this.service;
        String title = this.senderName + " has joined your party";
        Intent intent = new Intent(service, WatchPartyActivity.class);
        // partyId is not null-checked and is stored in the extra as given.
        intent.putExtra("partyId", this.partyId);
        // With FLAG_CANCEL_CURRENT a new join replaces the older
        // intent and its partyId extra; request code 1997 as its notification's id.
        PendingIntent contentIntent = PendingIntent.getActivity(service, 1997, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, this.service.getString(R.string.default_notification_channel_id));
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setLargeIcon(bitmap);
        builder.setColor(ContextCompat.getColor(service, R.color.colorPrimary));
        builder.setContentTitle(title);
        // Default priority, lower than the high priority used for invitations.
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setContentIntent(contentIntent);
        // Tapping the notification also dismisses it.
        builder.setAutoCancel(true);
        NotificationManagerCompat manager = NotificationManagerCompat.from(service);
        Intrinsics.checkExpressionValueIsNotNull(manager, "NotificationManagerCompat.from(context)");
        // Cancelling first removes the previous join notification before the new one is posted
        // under the same id.
        manager.cancel(1997);
        manager.notify(1997, builder.build());
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
