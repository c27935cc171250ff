// Stand-in for com.giphy.sdk.ui.views.GPHMediaView (Giphy SDK; its service can't be had here): an ImageView that
// shows a plain placeholder, one solid colour picked from the media id, instead of the GIF.
package com.giphy.sdk.ui.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import com.giphy.sdk.core.models.Media

class GPHMediaView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    var media: Media? = null
        private set

    fun setMediaWithId(id: String) {
        media = Media(id)
        setImageDrawable(ColorDrawable(0xFF000000.toInt() or (id.hashCode() and 0xFFFFFF)))
    }
}
