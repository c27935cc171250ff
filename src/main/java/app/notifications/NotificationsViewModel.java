package app.notifications;

import app.database.util.DatabaseHelper;

import com.ixrator.watchparty.notifications.Notification;

import java.util.List;

import o.p.q_2;
import o.p.y_2;

/**
 * Holds the repository and the live notification list for the screen.
 */
public final class NotificationsViewModel extends y_2 {

    public final DatabaseHelper repository = new DatabaseHelper();

    /**
     * Null until assigned; the callback skips publishing while it is null.
     */
    public q_2<List<Notification>> notificationsLiveData;
}
