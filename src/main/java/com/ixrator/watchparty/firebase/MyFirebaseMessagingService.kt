/*
 * Reacts to push messages by their "type" data field and saves newly issued messaging tokens in
 * private preferences. A guest-joined message produces output only while the app is not in the
 * foreground. An invitation message always does. In both cases the sender's photo URL is loaded as
 * a bitmap through Glide, and the result goes to a target object that also holds the sender's name
 * and party id.
 */
package com.ixrator.watchparty.firebase

import android.app.ActivityManager
import com.bumptech.glide.Glide
import app.database.util.InviteNotificationTarget
import app.database.util.PartyJoinTarget
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixrator.watchparty.services.PartyService

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val data = remoteMessage.data

        // Both notifications below are posted on the app's channel, which must exist from API 26 on.
        PartyService.createChannel(this)

        // A message whose type is missing or matches neither string does nothing beyond creating
        // the channel.
        when(data["type"]) {

            "notification-guest-joined-party" -> {

                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                // Takes the first entry as this app's process; an empty list would make processes[0]
                // throw.
                val processes = activityManager.runningAppProcesses

                // Only notify when the app is not in the foreground
                if (!processes[0].processName.equals(packageName, true) || processes[0].importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    val partyId = data["partyId"]
                    val guestId = data["guestId"]
                    val guestName = data["guestName"]
                    val guestPhotoUrl = data["guestPhotoUrl"]
                    // Any key absent from the payload comes through as null, so the target can
                    // receive null name or party id.
                    val target = PartyJoinTarget(this, guestName, partyId)

                    // The Glide request is bound to the application context rather than the
                    // service, so the load is not tied to this service's lifecycle.
                    Glide.with(applicationContext).asBitmap().load(guestPhotoUrl).into(target)
                }
            }

            "notification-party-invitation" -> {

                val partyId = data["partyId"]
                val inviterId = data["inviterId"]
                val inviterName = data["inviterName"]
                val inviterPhotoUrl = data["inviterPhotoUrl"]
                val notificationId = data["notificationId"]

                // The invitation also passes its notification id on to the target.
                val target = InviteNotificationTarget(this, inviterName, partyId, notificationId)
                Glide.with(applicationContext).asBitmap().load(inviterPhotoUrl).into(target)
            }
        }
    }

    override fun onNewToken(token: String) {

        // The token is written twice to the same preferences file, under "token" with the
        // new_token_added flag and again under "messaging_token".
        getSharedPreferences("_", MODE_PRIVATE).edit().putBoolean("new_token_added", true).putString("token", token).apply()

        getSharedPreferences("_", MODE_PRIVATE)
                .edit().putString("messaging_token", token).apply()
    }
}
