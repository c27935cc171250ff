package app.database.util;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ixrator.watchparty.R;
import com.ixrator.watchparty.firebase.MyFirebaseMessagingService;
import com.ixrator.watchparty.party.WatchPartyActivity;

/**
 * Image-load target that posts a "has joined your party" notification once the sender's avatar
 * bitmap arrives.
 */
public final class PartyJoinTarget extends c.g.a.q.h.c_2 {
    public final MyFirebaseMessagingService service;
    public final String senderName;
    public final String partyId;

    public PartyJoinTarget(MyFirebaseMessagingService myFirebaseMessagingService, String senderName, String partyId) {
        this.service = myFirebaseMessagingService;
        this.senderName = senderName;
        this.partyId = partyId;
    }

    @Override
    public void c(Object resource, c.g.a.q.i.b transition) {
        Bitmap bitmap = (Bitmap) resource;
        // Null resource fails the non-null contract and throws before any notification is built.
        if (bitmap == null) {
            u.p.c.i.f("resource");
            throw null;
        }
        MyFirebaseMessagingService myFirebaseMessagingService = this.service;
        String title = this.senderName + " has joined your party";
        Intent intent = new Intent(myFirebaseMessagingService, WatchPartyActivity.class);
        intent.putExtra("partyId", this.partyId);
        // Flag 268435456 is PendingIntent.FLAG_CANCEL_CURRENT, so a new join replaces the older
        // intent and its partyId extra.
        PendingIntent activity = PendingIntent.getActivity(myFirebaseMessagingService, 0, intent, 268435456);
        o.i.e.j builder = new o.i.e.j(myFirebaseMessagingService, this.service.getString(R.string.default_notification_channel_id));
        builder.u.icon = 2131165396;
        builder.f(bitmap);
        builder.n = o.i.f.a.b(myFirebaseMessagingService, R.color.colorPrimary);
        builder.d(title);
        builder.i = 0;
        builder.f = activity;
        builder.c(true);
        o.i.e.n_2 manager = new o.i.e.n_2(myFirebaseMessagingService);
        u.p.c.i.b(manager, "NotificationManagerCompat.from(context)");
        // Every join shares the fixed id 1997: the previous join notice is cancelled and replaced,
        // never stacked.
        manager.a(1997);
        manager.b(1997, builder.a());
    }

    @Override
    public void g(Drawable drawable) {
    }
}
