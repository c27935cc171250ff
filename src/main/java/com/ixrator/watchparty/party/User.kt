/*
 * User profile record. Every field is nullable with a default, so a no-argument constructor also
 * exists.
 */
package com.ixrator.watchparty.party

import androidx.annotation.Keep

@Keep
data class User(
    val name: String? = null,
    val email: String? = null,
    val photoUrl: String? = null,
    val connections: Map<String, Boolean>? = null,
    val lastOnline: Long? = null,
    val timestamp: Long? = null,
    val userId: String? = null,
    val tokens: List<String>? = null
)
