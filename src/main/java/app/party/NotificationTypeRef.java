/*
 * Type token that lets Firebase read a snapshot as Notification.
 */
package app.party;

import com.google.firebase.database.GenericTypeIndicator;

import com.ixrator.watchparty.notifications.Notification;

    public final class NotificationTypeRef extends GenericTypeIndicator<Notification> {
    }
