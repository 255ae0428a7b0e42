/*
 * Animates a drawable's opacity and tints drawables through the compat wrapper. fade drives an
 * integer animator whose update listener writes each value into the drawable's alpha, then runs
 * onComplete when the animation ends.
 */
@file:JvmName("DrawableExtensionsKt")

package ca.zenvazo.jasper.common.utils

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.core.graphics.drawable.DrawableCompat

private fun ValueAnimator.applyAnimatedAlpha(drawable: Drawable) {
    drawable.alpha = animatedValue as Int
}

fun Drawable.fade(durationInMilliseconds: Long, alpha: Float, interpolator: TimeInterpolator = LinearInterpolator(), onComplete: (() -> Unit)? = null) {
    // The target fraction is scaled to the 0–255 alpha range and truncated, so 0.5 becomes 127;
    // the animation starts from the drawable's current alpha.
    ValueAnimator.ofInt(this.alpha, (alpha * 255).toInt()).apply {
        duration = durationInMilliseconds
        this.interpolator = interpolator
        addUpdateListener { it.applyAnimatedAlpha(this@fade) }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                onComplete?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }
        .start()
}

fun Drawable.setColor(color: Int): Drawable {
    return DrawableCompat.wrap(this).apply { DrawableCompat.setTint(this, color) }
}
