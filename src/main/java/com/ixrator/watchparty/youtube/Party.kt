/*
 * Holds a party's shared state, covering owner, controller, current video, playback position,
 * members and playlist, with defaults so an instance can be built without arguments.
 */
package com.ixrator.watchparty.youtube

import androidx.annotation.Keep

@Keep
data class Party(
    val owner: String? = null,
    val controller: String? = null,
    val currentVideoID: String? = null,
    val playing: Boolean = false,
    val position: Long = 0L,
    var playedIndexList: List<Int>? = null,
    val members: Map<String, Any>? = null,
    val membersCount: Int? = null,
    var playlist: List<String>? = null,
    var playlistId: String? = null,
    var playlistThumbnailUrl: String? = null
)
