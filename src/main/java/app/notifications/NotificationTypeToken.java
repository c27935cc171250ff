package app.notifications;

import c.j.c.n.s_2;

import com.ixrator.watchparty.notifications.Notification;

/**
 * Carries the Notification type for the snapshot conversion.
 */
public final class NotificationTypeToken extends s_2<Notification> {
}
