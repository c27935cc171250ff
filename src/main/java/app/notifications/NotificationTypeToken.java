/*
 * Captures the Notification type so Firebase's getValue can convert a snapshot into it.
 */
package app.notifications;

import com.google.firebase.database.GenericTypeIndicator;
import com.ixrator.watchparty.notifications.Notification;

public final class NotificationTypeToken extends GenericTypeIndicator<Notification> {
}
