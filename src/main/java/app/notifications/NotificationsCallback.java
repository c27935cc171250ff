/*
 * Firebase value listener that turns a snapshot of notification children into a newest-first list
 * and publishes it on the view model's LiveData. Each child's key becomes that notification's id,
 * and children whose value converts to null are skipped. A cancelled read is only logged, and the
 * list is not changed.
 */
package app.notifications;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixrator.watchparty.notifications.Notification;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsCallback implements ValueEventListener {

    public final NotificationsViewModel viewModel;

    public NotificationsCallback(NotificationsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
            throw null;
        }

        List<Notification> notifications = new ArrayList<>();

        Iterable<DataSnapshot> children = dataSnapshot.getChildren();
        Intrinsics.checkExpressionValueIsNotNull(children, "dataSnapshot.children");

        for (DataSnapshot child : children) {
            Intrinsics.checkExpressionValueIsNotNull(child, "child");
            // Converts the child's raw value into a Notification
            Notification notification = child.getValue(new NotificationTypeToken());

            if (notification != null) {
                String id = child.getKey();
                // The snapshot key is stored as the id, which the adapter later uses to mark the
                // notification viewed and to cancel its system notification.
                notification.setId(id);
                notifications.add(notification);
            }
        }

        // sortedWith returns a new, stably sorted list, so entries with equal timestamps keep
        // their snapshot order.
        List<Notification> sortedNotifications = CollectionsKt.sortedWith(notifications, new NotificationComparator<>());

        MutableLiveData<List<Notification>> notificationsLiveData = viewModel.notifications;
        // Nothing is published while the view model's LiveData field is unset; setValue must run
        // on the main thread, where Firebase delivers these callbacks.
        if (notificationsLiveData != null) {
            notificationsLiveData.setValue(sortedNotifications);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (databaseError == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter p0");
            throw null;
        }

        Timber.e(databaseError.getMessage());
    }
}
