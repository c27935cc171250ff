/*
 * Adds a user to a party's member list only when the snapshot it receives does not exist; if it
 * exists, the listener just logs that the user is already a member. The new record at
 * parties/<partyId>/members/<userId> holds the user id and a server-side timestamp. Read
 * cancellations are logged as warnings, and both callbacks throw NullPointerException on a null
 * argument.
 */
package app.database.util;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class MemberAddListener implements ValueEventListener {
    public final DatabaseHelper database;
    public final String partyId;
    public final String userId;

    public MemberAddListener(DatabaseHelper databaseHelper, String partyId, String userId) {
        this.database = databaseHelper;
        this.partyId = partyId;
        this.userId = userId;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        if (error != null) {
            Timber.w(error.getMessage());
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter p0");
            throw null;
        }
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot != null) {
            if (!snapshot.exists()) {
                DatabaseReference memberRef = this.database.db.child(new StringBuilder("parties/").append(this.partyId).append("/members/").append(this.userId).toString());
                Pair[] entries = new Pair[2];
                entries[0] = new Pair<>("userId", this.userId);
                // ServerValue.TIMESTAMP is a placeholder that the database server replaces with
                // its own time in epoch milliseconds, so the device clock does not affect it.
                Map timestamp = ServerValue.TIMESTAMP;
                entries[1] = new Pair<>("timestamp", timestamp);
                // The write's task is only checked for null; its success or failure is not
                // observed.
                Intrinsics.checkExpressionValueIsNotNull(memberRef.setValue(MapsKt.mapOf(entries)), "db.child(\"${RTDConstants\u2026                       ))");
                return;
            }
            Timber.d("user already a member");
        } else {
            Intrinsics.throwJavaNpe("Parameter specified as non-null is null: parameter dataSnapshot");
            throw null;
        }
    }
}
