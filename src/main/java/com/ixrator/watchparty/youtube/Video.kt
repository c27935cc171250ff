/*
 * Holds one track's metadata, pairing artist and track names with a ytTitle, thumbnail and
 * duration string; popularity is its only mutable field.
 */
package com.ixrator.watchparty.youtube

import androidx.annotation.Keep

@Keep
data class Video(
    val id: String? = null,
    val artist: String? = null,
    val trackName: String? = null,
    val fullTrackName: String? = null,
    var popularity: Int? = null,
    val ytTitle: String? = null,
    val thumbnailUrl: String? = null,
    val duration: String? = null,
    val timestamp: Long? = null
)
