package app.database.util;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.firebase.MyFirebaseMessagingService;
import com.ixrator.watchparty.party.WatchPartyActivity;

/**
 * Image-load target that posts a party invite notification with the sender's avatar, keyed by the
 * notification id.
 */
public final class InviteNotificationTarget extends c.g.a.q.h.c_2 {
    public final MyFirebaseMessagingService service;
    public final String senderName;
    public final String partyId;
    public final String notificationId;

    public InviteNotificationTarget(MyFirebaseMessagingService myFirebaseMessagingService, String senderName, String partyId, String notificationId) {
        this.service = myFirebaseMessagingService;
        this.senderName = senderName;
        this.partyId = partyId;
        this.notificationId = notificationId;
    }

    @Override
    public void c(Object resource, c.g.a.q.i.b transition) {
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap == null) {
            u.p.c.i.f("resource");
            throw null;
        }
        MyFirebaseMessagingService myFirebaseMessagingService = this.service;
        String title = this.senderName + " has invite you to a party";
        String partyId = this.partyId;
        // A null partyId throws instead of posting a notification that would open no party.
        if (partyId != null) {
            String notificationId = this.notificationId;
            if (myFirebaseMessagingService == null) {
                throw null;
            }
            if (title != null) {
                Intent intent = new Intent(myFirebaseMessagingService, WatchPartyActivity.class);
                intent.putExtra("partyId", partyId);
                intent.putExtra("notificationId", notificationId);
                // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, needed because a
                // service, not an activity, starts it.
                intent.setFlags(268468224);
                int id = 0;
                PendingIntent activity = PendingIntent.getActivity(myFirebaseMessagingService, 0, intent, 268435456);
                o.i.e.j builder = new o.i.e.j(myFirebaseMessagingService, myFirebaseMessagingService.getString(R.string.default_notification_channel_id));
                builder.u.icon = 2131165396;
                builder.f(bitmap);
                builder.n = o.i.f.a.b(myFirebaseMessagingService, R.color.colorPrimary);
                builder.d(title);
                // Priority 1 (high) so invites show more prominently than join notices, which use
                // 0.
                builder.i = 1;
                builder.f = activity;
                builder.c(true);
                o.i.e.n_2 manager = new o.i.e.n_2(myFirebaseMessagingService);
                u.p.c.i.b(manager, "NotificationManagerCompat.from(this)");
                // Notification id is the hash of notificationId, or 0 when null, so a repeated
                // invite with the same id replaces the earlier one.
                manager.a(notificationId != null ? notificationId.hashCode() : 0);
                if (notificationId != null) {
                    id = notificationId.hashCode();
                }
                manager.b(id, builder.a());
                return;
            }
            u.p.c.i.f("message");
            throw null;
        }
        u.p.c.i.e();
        throw null;
    }

    @Override
    public void g(Drawable drawable) {
    }
}
