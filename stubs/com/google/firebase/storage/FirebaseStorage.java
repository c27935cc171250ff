// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage SDK, not served here): the bucket is
// a local folder, java.io.tmpdir/watchparty-storage.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final File root = new File(System.getProperty("java.io.tmpdir"), "watchparty-storage");

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
