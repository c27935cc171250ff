package app.ui.animation

import android.graphics.drawable.Drawable

/**
 * What AlphaUpdateListener fades: the alpha of this drawable.
 */
class AlphaTarget(val drawable: Drawable)
