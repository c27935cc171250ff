// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth, not served here): the signed-in account. Its
// uid is derived from the email (see uidFor); reload() refreshes the display name and photo URL from users/<uid>
// ("name", "photoUrl") in the stand-in database, where the app keeps the profile.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private volatile String displayName;
    private volatile String photoUrl;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    /** The uid for an email: the first 28 hex digits of the name-based UUID of the trimmed, lower-case email. */
    static String uidFor(String email) {
        byte[] name = email.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8);
        return UUID.nameUUIDFromBytes(name).toString().replace("-", "").substring(0, 28);
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /** Completes on the main thread once users/<uid> has been read. */
    public Task<Void> reload() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        FirebaseDatabase.getInstance().getReference().child("users").child(uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        displayName = snapshot.child("name").getValue(String.class);
                        photoUrl = snapshot.child("photoUrl").getValue(String.class);
                        source.setResult(null);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        source.setException(error.toException());
                    }
                });
        return source.getTask();
    }
}
