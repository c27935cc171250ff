// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served here): one
// in-process database (LocalRepo), empty at first or loaded from the JSON file that the Java system property
// "watchparty.database" names when getInstance() is first called.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final LocalRepo repo;

    private FirebaseDatabase(LocalRepo repo) {
        this.repo = repo;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(new LocalRepo(System.getProperty("watchparty.database")));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, "");
    }
}
