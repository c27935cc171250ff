/*
 * Holds one chat entry of a watch party: sender, text or giphyId, and a type that defaults to
 * plain text, whose values come from the companion constants.
 */
package com.ixrator.watchparty.party.messages

import androidx.annotation.Keep

@Keep
data class Message(
    var type: String? = TYPE_TEXT,
    var userId: String? = null,
    var userName: String? = null,
    val userPhotoUrl: String? = null,
    var message: String? = null,
    var giphyId: String? = null
) {
    companion object {
        const val TYPE_TEXT: String = "type_text"
        const val TYPE_GIPHY: String = "type_giphy"
        const val TYPE_INVITE: String = "type_invite"
        const val TYPE_NOTIFICATION_JOINED: String = "type_notification_joined"
        const val TYPE_NOTIFICATION_LEFT: String = "type_notification_left"
        const val TYPE_NOTIFICATION_CONTROLLER_CHANGED: String =
            "type_notification_controller_changed"
    }
}
