// Stand-in for com.google.firebase.functions.FirebaseFunctions (Firebase Functions SDK, not served here).
// The backend's two callable functions run in process on the stand-in Realtime Database:
//  - transferControl {partyId, currentControllerId, futureControllerId}: if parties/<partyId>/controller is the
//    signed-in caller, it becomes futureControllerId; otherwise the task fails.
//  - inviteUserToParty {partyId, inviterId, userId}: writes an unviewed "notification-party-invitation" under
//    notifications/<userId>/<pushId> with the inviter's name and photo from users/<inviterId> and a timestamp.
// Any other name fails its task. Tasks complete on the main thread as the database listeners deliver.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    private FirebaseFunctions() {
    }

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    /**
     * The SDK sends the call over HTTPS and fails with a FirebaseFunctionsException that carries
     * an error code. This stub runs the function in process instead. It fails the task with a
     * plain IllegalArgumentException or IllegalStateException whose message begins with the code's
     * name.
     */
    Task<HttpsCallableResult> call(String name, Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        try {
            if ("transferControl".equals(name)) {
                transferControl(data, source);
            } else if ("inviteUserToParty".equals(name)) {
                inviteUserToParty(data, source);
            } else {
                throw new IllegalArgumentException("NOT_FOUND: no callable function named " + name);
            }
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    private void transferControl(Object data, TaskCompletionSource<HttpsCallableResult> source) {
        String callerId = callerId();
        String partyId = argument(data, "partyId");
        String futureControllerId = argument(data, "futureControllerId");
        DatabaseReference controllerRef = FirebaseDatabase.getInstance().getReference()
                .child("parties").child(partyId).child("controller");
        controllerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (!callerId.equals(snapshot.getValue(String.class))) {
                    source.trySetException(new IllegalStateException(
                            "PERMISSION_DENIED: only the party's controller can transfer control"));
                    return;
                }
                completeWith(controllerRef.setValue(futureControllerId), source);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                source.trySetException(error.toException());
            }
        });
    }

    private void inviteUserToParty(Object data, TaskCompletionSource<HttpsCallableResult> source) {
        callerId(); // signed-in callers only, as the backend requires
        String partyId = argument(data, "partyId");
        String inviterId = argument(data, "inviterId");
        String userId = argument(data, "userId");
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        root.child("users").child(inviterId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Map<String, Object> inviter = snapshot.getValue(new GenericTypeIndicator<Map<String, Object>>() {});
                Map<String, Object> notification = new HashMap<>();
                notification.put("type", "notification-party-invitation");
                notification.put("partyId", partyId);
                notification.put("inviterId", inviterId);
                notification.put("inviterName", inviter != null ? inviter.get("name") : null);
                notification.put("inviterPhotoUrl", inviter != null ? inviter.get("photoUrl") : null);
                notification.put("viewed", false);
                notification.put("timestamp", ServerValue.TIMESTAMP);
                completeWith(root.child("notifications").child(userId).push().setValue(notification), source);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                source.trySetException(error.toException());
            }
        });
    }

    private static void completeWith(Task<Void> write, TaskCompletionSource<HttpsCallableResult> source) {
        write.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                source.trySetResult(new HttpsCallableResult());
            } else {
                source.trySetException(task.getException());
            }
        });
    }

    private static String callerId() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            throw new IllegalStateException("UNAUTHENTICATED: no signed-in user");
        }
        return user.getUid();
    }

    private static String argument(Object data, String key) {
        Object value = data instanceof Map ? ((Map<?, ?>) data).get(key) : null;
        if (value == null) {
            throw new IllegalArgumentException("INVALID_ARGUMENT: missing " + key);
        }
        return value.toString();
    }
}
