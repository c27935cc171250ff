// Stand-in for com.google.firebase.database.ServerValue (Firebase Realtime Database, not served here): the
// placeholder that the in-process database replaces with System.currentTimeMillis() when it is written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
