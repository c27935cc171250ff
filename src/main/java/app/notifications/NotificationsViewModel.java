/*
 * Holds a DatabaseHelper and the LiveData list that NotificationsCallback fills; the LiveData
 * starts null, so updates are dropped until it is assigned.
 */
package app.notifications;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.database.util.DatabaseHelper;

import com.ixrator.watchparty.notifications.Notification;

import java.util.List;

public final class NotificationsViewModel extends ViewModel {

    public final DatabaseHelper databaseHelper = new DatabaseHelper();

    public MutableLiveData<List<Notification>> notifications;
}
