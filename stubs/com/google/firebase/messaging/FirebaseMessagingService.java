// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging is not served here):
// the app's subclass receives messages through onMessageReceived and new tokens through onNewToken, as the push
// backend would deliver them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
