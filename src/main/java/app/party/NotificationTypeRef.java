package app.party;

import c.j.c.n.s_2;

import com.ixrator.watchparty.notifications.Notification;

    /**
     * Type reference that lets the database mapper build a Notification from a raw snapshot value.
     */
    public final class NotificationTypeRef extends s_2<Notification> {
    }
