package app.notifications;

import c.j.c.n.z;

import com.ixrator.watchparty.notifications.Notification;

import java.util.Comparator;

/**
 * Orders notifications by timestamp, latest first.
 */
public final class NotificationComparator<T> implements Comparator<T> {

    // Newest timestamp first
    @Override
    public final int compare(T t, T t2) {
        // Arguments are swapped to reverse the natural order.
        return z.q(((Notification) t2).getTimestamp(), ((Notification) t).getTimestamp());
    }
}
