// Stand-in for com.google.firebase.database.GenericTypeIndicator (Firebase Realtime Database, not served here):
// subclass it as GenericTypeIndicator<T> and DataSnapshot.getValue reads T from the subclass's generic superclass.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
