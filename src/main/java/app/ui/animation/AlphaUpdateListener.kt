/*
 * On each animation frame, copies the animator's current value, cast to Int, into the target's
 * drawable alpha.
 */
package app.ui.animation

import android.animation.ValueAnimator

class AlphaUpdateListener(private val target: AlphaTarget) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        target.drawable.alpha = animation.animatedValue as Int
    }
}
