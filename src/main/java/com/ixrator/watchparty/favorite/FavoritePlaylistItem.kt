/*
 * Record of a favourited playlist id and its timestamp, all fields nullable.
 */
package com.ixrator.watchparty.favorite

import androidx.annotation.Keep

@Keep
data class FavoritePlaylistItem(val playlistId: String? = null, val timestamp: Long? = null)
