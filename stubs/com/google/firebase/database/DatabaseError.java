// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database, not served here). The
// in-process database never cancels a listener, so it never makes one; callers' onCancelled still read it.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
