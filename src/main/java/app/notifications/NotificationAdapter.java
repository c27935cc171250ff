/*
 * Shows a list of Notification objects in a RecyclerView and acts on taps. setData swaps in a new
 * list and rebinds every row. onCreateViewHolder inflates notification_item, checks that its four
 * child views exist and wraps them in a binding. onBindViewHolder fills party-invitation rows with
 * the inviter's name, a fixed message, a circle-cropped photo and an unread badge. Tapping a row
 * opens WatchPartyActivity for the notification's party, marks the notification viewed in the
 * database and cancels the matching system notification.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.database.util.DatabaseHelper;
import app.databinding.DividerItemBinding;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ixrator.watchparty.R;
import com.ixrator.watchparty.notifications.Notification;
import com.ixrator.watchparty.party.WatchPartyActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setData is called; setData stores the caller's
     * list reference as is, so later edits to that list only show after another notify call.
     */
    public List<Notification> notifications = new ArrayList<>();

    public void setData(List<Notification> notifications) {
        this.notifications = notifications;
        // There is no diffing, so every visible row is rebound, even if only one item changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder notificationViewHolder, int position) {

        if (notificationViewHolder == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter holder");
            throw null;
        }

        Notification notification = notifications.get(position);

        if (notification == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter notification");
            throw null;
        }

        // The holder keeps its current item so onClick acts on the row the user tapped; this is
        // set before the type check, so rows of other types are still clickable.
        notificationViewHolder.notification = notification;

        // Only this type string fills the views; for any other type the row's views keep what they
        // held before.
        if (Intrinsics.areEqual(notification.getType(), "notification-party-invitation")) {
            TextView username = notificationViewHolder.binding.username;
            Intrinsics.checkExpressionValueIsNotNull(username, "binding.username");
            username.setText(notification.getInviterName());

            TextView message = notificationViewHolder.binding.message;
            Intrinsics.checkExpressionValueIsNotNull(message, "binding.message");
            View view = notificationViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            Context context = view.getContext();
            // The message text comes from a string resource, not from the notification.
            message.setText(context.getString(R.string.has_invited_you_to_join));

            // Glide.with(itemView) ties the image load to the lifecycle of the view's host, so the
            // load stops when that host is destroyed.
            RequestBuilder<Drawable> request = Glide.with(notificationViewHolder.itemView).load(notification.getInviterPhotoUrl());
            final RequestOptions requestOptions = new RequestOptions().circleCrop();
            request = request.apply(requestOptions);
            request.transition(GenericTransitionOptions.with(R.anim.fade_in));
            request.into(notificationViewHolder.binding.userPhoto);

            View badge = notificationViewHolder.binding.badge;
            Intrinsics.checkExpressionValueIsNotNull(badge, "binding.badge");
            // The badge marks unread items; viewed=false gives VISIBLE, and viewed=true gives
            // GONE, which also frees its layout space.
            badge.setVisibility(notification.getViewed() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (parent == null) {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter parent");
            throw null;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        // Id of the first required child view that is missing
        int missingId = R.id.badge;
        // The lookups run in a fixed order: badge, message, user_photo, username. missingId is
        // moved on only after a view is found, so the exception names the first absent view. For
        // example, if message is missing, the error names R.id.message.
        View badge = view.findViewById(R.id.badge);
        if (badge != null) {
            missingId = R.id.message;
            TextView message = view.findViewById(R.id.message);
            if (message != null) {
                missingId = R.id.user_photo;
                ImageView userPhoto = view.findViewById(R.id.user_photo);
                if (userPhoto != null) {
                    missingId = R.id.username;
                    TextView username = view.findViewById(R.id.username);
                    if (username != null) {
                        // The layout root is cast to ConstraintLayout, so a root of any other type
                        // fails here with a ClassCastException.
                        DividerItemBinding binding = new DividerItemBinding((ConstraintLayout) view, badge, message, userPhoto, username);
                        Intrinsics.checkExpressionValueIsNotNull(binding, "NotificationItemBinding.….context), parent, false)");

                        return new NotificationViewHolder(binding);
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds one row's binding and its current notification, and listens for clicks on the row's
     * root view.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public Notification notification;

        public final DividerItemBinding binding;

        public NotificationViewHolder(DividerItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            binding.rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            Context context = view != null ? view.getContext() : null;

            final String partyId = notification != null ? notification.getPartyId() : null;

            // A tap on a notification without a party id does nothing at all.
            if (partyId != null) {
                Intent intent = new Intent(context, WatchPartyActivity.class);
                // The party id is passed to the activity under the extra key "partyId".
                intent.putExtra("partyId", partyId);
                // A null context throws here, before the notification is marked viewed or
                // cancelled.
                if (context != null) {
                    context.startActivity(intent);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }

                String notificationId = notification != null ? notification.getId() : null;

                if (notificationId != null) {
                    new DatabaseHelper().markNotificationViewed(notificationId);
                }

                NotificationManagerCompat manager = NotificationManagerCompat.from(context);
                String id = notification != null ? notification.getId() : null;
                // The system notification is cancelled by the int hash of the notification id, or
                // by 0 when there is no id; a cancel without a tag only matches a notification
                // posted with that same int id and no tag.
                manager.cancel(id != null ? id.hashCode() : 0);
            }
        }
    }
}
