// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not served here): a
// location in the in-process database (LocalRepo). Writes apply at once, tell the listeners, and return a
// completed Task.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(LocalRepo repo, String path) {
        super(repo, path, null, false, null, 0, false);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, LocalRepo.join(path, pathString));
    }

    /** A child with a new key that sorts after the keys pushed before it. */
    public DatabaseReference push() {
        return child(repo.pushKey());
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Replaces the data here (null deletes it); objects are mapped through Gson, nulls left out. */
    public Task<Void> setValue(Object value) {
        repo.write(Collections.singletonMap(path, value));
        return Tasks.forResult(null);
    }

    /** Writes each child (a key may be a path; null deletes) and leaves the other children alone. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            values.put(LocalRepo.join(path, entry.getKey()), entry.getValue());
        }
        repo.write(values);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
