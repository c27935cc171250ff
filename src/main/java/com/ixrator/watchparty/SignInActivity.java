package com.ixrator.watchparty;

import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.database.util.DatabaseHelper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with a name and an email, keeps them in users/<uid> and finishes; callers start it
 * with a plain intent and wait for no result.
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        EditText nameField = findViewById(R.id.name);
        EditText emailField = findViewById(R.id.email);
        // The listener reads both fields at each tap, so the text as it stands at that tap is what
        // gets used.
        findViewById(R.id.btn_sign_in).setOnClickListener(v -> {
            String name = nameField.getText().toString().trim();
            String email = emailField.getText().toString().trim();
            // Both are needed: the email names the account and the name is shown to others.
            if (name.isEmpty() || email.isEmpty()) {
                // Input that is blank or only spaces does nothing: no message is shown and there
                // is no sign-in call.
                return;
            }
            // The form has no password field, so an empty password is passed.
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "")
                    .addOnSuccessListener(this, result -> saveProfile(result.getUser(), name, email))
                    .addOnFailureListener(this, e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show());
        });
    }

    /**
     * Writes the user's profile, then reloads the user so its display name is the one just
     * written, and finishes.
     */
    private void saveProfile(FirebaseUser user, String name, String email) {
        // This runs only after sign-in succeeded. The activity finishes once the write and the
        // reload have completed, whether or not either of them succeeded.
        Uri photoUrl = user.getPhotoUrl();
        Map<String, Object> profile = new HashMap<>();
        profile.put("name", name);
        profile.put("email", email);
        // A photo chosen earlier (read back at sign-in) is kept.
        profile.put("photoUrl", photoUrl != null ? photoUrl.toString() : null);
        profile.put("userId", user.getUid());
        // The server puts its own time in milliseconds here, so the device clock plays no part.
        profile.put("timestamp", ServerValue.TIMESTAMP);
        // updateChildren leaves the user's other children, such as tokens, in place.
        new DatabaseHelper().userRef(user.getUid()).updateChildren(profile)
                .continueWithTask(task -> user.reload())
                .addOnCompleteListener(this, task -> finish());
    }
}
