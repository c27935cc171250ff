/*
 * Comparator that orders Notification items by timestamp, newest first; each argument is cast to
 * Notification, so any other element type throws.
 */
package app.notifications;

import com.ixrator.watchparty.notifications.Notification;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NotificationComparator<T> implements Comparator<T> {

    // Newest timestamp first
    @Override
    public final int compare(T first, T second) {
        // The arguments are swapped, so 200 sorts before 100; compareValues ranks null lowest, so
        // a null timestamp would sort last.
        return ComparisonsKt.compareValues(((Notification) second).getTimestamp(), ((Notification) first).getTimestamp());
    }
}
