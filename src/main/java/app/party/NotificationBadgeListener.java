/*
 * Shows or hides the badge on the notifications item of a bottom navigation bar, based on a
 * Firebase value listener's data. Each change reads the first child of the snapshot, in the
 * snapshot's iteration order, as a Notification. The badge is visible while that notification is
 * not viewed and hidden once it is. Database errors are only logged.
 */
package app.party;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.notifications.Notification;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

    public final class NotificationBadgeListener implements ValueEventListener {
        /**
         * The bar whose notifications item gets the badge; it must be non-null, since it is
         * dereferenced on every data change that yields a notification.
         */
        public final BottomNavigationView bottomNav;

        public NotificationBadgeListener(BottomNavigationView bottomNav) {
            this.bottomNav = bottomNav;
        }

        @Override
        public void onCancelled(DatabaseError error) {
            // A null error throws a NullPointerException that names the parameter before anything
            // is logged.
            if (error == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter error");
                throw null;
            }

            Timber.d(error.getMessage());
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot == null) {
                Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
                throw null;
            }

            // Nothing happens when the snapshot is missing or has no children, so the elementAt(0)
            // below always has an element to take.
            if (!dataSnapshot.exists() || (dataSnapshot.getChildrenCount() <= 0)) {
                return;
            }

            // Take the first child of the snapshot
            Iterable<DataSnapshot> children = dataSnapshot.getChildren();
            // Only the first child is read, so other children never affect the badge.
            DataSnapshot firstChild = CollectionsKt.elementAt(children, 0);
            Intrinsics.checkExpressionValueIsNotNull(firstChild, "dataSnapshot.children.elementAt(0)");
            // A child that can't be read as a Notification gives null, and the badge is then left
            // unchanged.
            Notification notification = firstChild.getValue(new NotificationTypeRef());

            if (notification != null) {
                // The badge is cached per item id, so later updates reuse it and keep its state.
                BadgeDrawable badge = bottomNav.getOrCreateBadge(R.id.notificationsFragment);

                Intrinsics.checkExpressionValueIsNotNull(badge, "bottomNav.getOrCreateBad…id.notificationsFragment)");
                // For example, a notification with viewed false shows the badge and one with
                // viewed true hides it; false as the second argument asks for no animation
                // restart.
                badge.setVisible(!notification.getViewed(), false);
            }
        }
    }
