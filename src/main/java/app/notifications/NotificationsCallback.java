package app.notifications;

import c.j.c.n.a0;
import c.j.c.n.j;

import com.ixrator.watchparty.notifications.Notification;

import java.util.ArrayList;
import java.util.List;

import o.p.q_2;

import u.p.c.i;

/**
 * Rebuilds the whole notification list on every change and publishes it newest first.
 */
public final class NotificationsCallback implements a0 {

    public final NotificationsViewModel viewModel;

    public NotificationsCallback(NotificationsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onDataChange(c.j.c.n.i dataSnapshot) {
        if (dataSnapshot == null) {
            i.f("dataSnapshot");
            throw null;
        }

        List<Notification> notifications = new ArrayList<>();

        // Each child's key becomes the notification id; children that don't convert are dropped.
        Iterable<c.j.c.n.i> children = dataSnapshot.b();
        i.b(children, "dataSnapshot.children");

        for (c.j.c.n.i it : children) {
            i.b(it, "it");
            // Converts the child's raw value into a Notification
            Notification notification = c.j.c.n.e0.y0.p.a.b(it.a_4.f.getValue(), new NotificationTypeToken());

            if (notification != null) {
                String id = it.c();
                notification.setId(id);
                notifications.add(notification);
            }
        }

        List<Notification> sortedNotifications = u.m.b.n(notifications, new NotificationComparator<>());

        q_2<List<Notification>> notificationsLiveData = viewModel.notificationsLiveData;
        // Before notificationsLiveData is set, results are thrown away.
        if (notificationsLiveData != null) {
            notificationsLiveData.j(sortedNotifications);
        }
    }

    @Override
    public void onCancelled(j databaseError) {
        if (databaseError == null) {
            i.f("p0");
            throw null;
        }

        // Errors are only logged; the last published list stays.
        y.a.a.d.c(databaseError.b, new Object[0]);
    }
}
