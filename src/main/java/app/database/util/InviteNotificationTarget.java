/*
 * Glide image target that posts a high-priority invitation notification once the sender's photo
 * has loaded or failed to load. Both outcomes go to post, which builds an intent to
 * WatchPartyActivity carrying partyId and notificationId, wraps it in a PendingIntent and shows
 * the notification under an id derived from notificationId. Distinct invitations therefore get
 * separate notifications, while a repeated notificationId replaces its earlier one.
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

public final class InviteNotificationTarget extends CustomTarget<Bitmap> {
    public final MyFirebaseMessagingService service;
    public final String senderName;
    public final String partyId;
    /**
     * Hashed into both the PendingIntent request code and the notification id; null maps to 0.
     */
    public final String notificationId;

    public InviteNotificationTarget(MyFirebaseMessagingService service, String senderName, String partyId, String notificationId) {
        this.service = service;
        this.senderName = senderName;
        this.partyId = partyId;
        this.notificationId = notificationId;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A null bitmap throws NullPointerException instead of posting without a photo.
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
        String title = this.senderName + " has invited you to a party";
        String partyId = this.partyId;
        // A null partyId ends in throwNpe at the bottom, so no notification is posted without a
        // party to open.
        if (partyId != null) {
            String notificationId = this.notificationId;
            if (service == null) {
                throw null;
            }
            if (title != null) {
                Intent intent = new Intent(service, WatchPartyActivity.class);
                intent.putExtra("partyId", partyId);
                intent.putExtra("notificationId", notificationId);
                // A new, cleared task is needed because a
                // service, not an activity, starts it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Request code = notification id, so each invitation keeps its own PendingIntent.
                int id = notificationId != null ? notificationId.hashCode() : 0;
                // Example: notificationId "abc" has hashCode 96354, used here and as the
                // notification id below; FLAG_CANCEL_CURRENT drops an older PendingIntent with
                // that code so the new extras take effect.
                PendingIntent contentIntent = PendingIntent.getActivity(service, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(service, service.getString(R.string.default_notification_channel_id));
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setLargeIcon(bitmap);
                builder.setColor(ContextCompat.getColor(service, R.color.colorPrimary));
                builder.setContentTitle(title);
                // High priority lets the invitation appear as a heads-up before Android 8; on
                // later versions the channel's importance decides this.
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setContentIntent(contentIntent);
                builder.setAutoCancel(true);
                NotificationManagerCompat manager = NotificationManagerCompat.from(service);
                Intrinsics.checkExpressionValueIsNotNull(manager, "NotificationManagerCompat.from(this)");
                // Cancelling the same id first clears an earlier notification for this invitation
                // before it is posted again.
                manager.cancel(notificationId != null ? notificationId.hashCode() : 0);
                if (notificationId != null) {
                    id = notificationId.hashCode();
                }
                manager.notify(id, builder.build());
                return;
            }
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter message");
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
