/*
 * Notification record about a party inviter. Every field has a default, so Kotlin also generates a
 * no-argument constructor.
 */
package com.ixrator.watchparty.notifications

import androidx.annotation.Keep

@Keep
data class Notification(
    var id: String? = null,
    val type: String? = null,
    val partyId: String? = null,
    val inviterId: String? = null,
    val inviterName: String? = null,
    val inviterPhotoUrl: String? = null,
    val viewed: Boolean = false,
    val timestamp: Long? = null
)
