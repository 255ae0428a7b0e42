/*
 * Extension functions animate views in three ways: ValueAnimator runs whose update listeners push
 * each frame's value into padding or background color, ViewPropertyAnimator runs toward fixed
 * scale, translation or alpha targets, and XML animations loaded from resources that switch
 * visibility at start or end and then call back. fade stops any running XML animation, runs a
 * property alpha animation, and ends in setVisibilityAndNotify.
 */
package ca.zenvazo.jasper.common.utils

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import ca.zenvazo.jasper.R

/**
 * Update listener for colorTransition; a value that is not an Int is ignored rather than cast, so
 * the view keeps its last color.
 */
fun View.applyAnimatedBackgroundColor(animator: ValueAnimator) {
    val animatedValue = animator.animatedValue
    if (animatedValue is Int) {
        setBackgroundColor(animatedValue)
    }
}

/**
 * Runs two independent animators, one per edge, with the same duration and easing, each starting
 * from the current padding; each listener rewrites only its own edge.
 */
fun View.animateVerticalPadding(
    finalTopPadding: Int,
    finalBottomPadding: Int,
    animationDuration: Long = 300L
) {
    val currentTopPadding = paddingTop
    val currentBottomPadding = paddingBottom

    ValueAnimator.ofInt(currentTopPadding, finalTopPadding).apply {
        addUpdateListener(this@animateVerticalPadding::applyAnimatedTopPadding)
        interpolator = AccelerateDecelerateInterpolator()
        duration = animationDuration
        start()
    }

    ValueAnimator.ofInt(currentBottomPadding, finalBottomPadding).apply {
        addUpdateListener(this@animateVerticalPadding::applyAnimatedBottomPadding)
        interpolator = AccelerateDecelerateInterpolator()
        duration = animationDuration
        start()
    }
}

/**
 * Reads the bottom padding at every frame instead of capturing it once, so a bottom animator
 * running at the same time is not overwritten; the cast requires an animator built with ofInt.
 */
fun View.applyAnimatedTopPadding(animator: ValueAnimator) {
    val leftPadding = paddingLeft
    val bottomPadding = paddingBottom
    setPadding(leftPadding, (animator.animatedValue as Int), paddingRight, bottomPadding)
}

fun View.applyAnimatedBottomPadding(animator: ValueAnimator) {
    val leftPadding = paddingLeft
    val topPadding = paddingTop
    setPadding(
        leftPadding,
        topPadding,
        paddingRight,
        (animator.animatedValue as Int)
    )
}

/**
 * Both arguments are color resource ids, resolved to ARGB ints against the view's context;
 * ArgbEvaluator blends each channel separately, so the background passes through intermediate
 * colors rather than jumping.
 */
fun View.colorTransition(
    @ColorRes startColor: Int, @ColorRes endColor: Int, durationInMilliseconds: Long
) {
    val fromColor = ContextCompat.getColor(this.context, startColor)
    val toColor = ContextCompat.getColor(this.context, endColor)
    ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
        duration = durationInMilliseconds
        addUpdateListener(this@colorTransition::applyAnimatedBackgroundColor)
        start()
    }
}

/**
 * Scale targets are absolute, so repeated calls do not shrink the view further and scaleUp returns
 * it to full size.
 */
fun View.scaleDown() {
    animate().apply {
        scaleX(0.9F)
        scaleY(0.9F)
        duration = 300
        start()
    }
}

fun View.scaleUp() {
    animate().apply {
        scaleX(1.0F)
        scaleY(1.0F)
        duration = 300
        start()
    }
}

/**
 * Translations are absolute pixel offsets from the layout position, not increments: slideDown then
 * slideUp moves the view 10 pixels in total and leaves it 5 above its layout position.
 */
fun View.slideDown() {
    animate().apply {
        translationY(5F)
        duration = 300
        start()
    }
}

fun View.slideUp() {
    animate().apply {
        translationY(-5F)
        duration = 300
        start()
    }
}

fun View.slideLeft() {
    animate().apply {
        translationX(-3F)
        duration = 300
        start()
    }
}

fun View.slideRight() {
    animate().apply {
        translationX(3F)
        duration = 300
        start()
    }
}

/**
 * Visibility is applied before the callback runs, so the callback sees the final state.
 */
fun View.setVisibilityAndNotify(visibility: Int, completion: (() -> Unit)?) {
    this.visibility = visibility
    completion?.invoke()
}

/**
 * The view is made visible only when the animation starts, so a hidden view stays hidden until
 * then; onComplete runs once the animation ends.
 */
fun View.slideInLeftWithAlpha(onComplete: () -> Unit) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_left_with_alpha)
    animation.setAnimationListener(object : JasperAnimationListener() {
        override fun onAnimationStart(animation: Animation?) {
            this@slideInLeftWithAlpha.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
            onComplete.invoke()
        }
    })
    startAnimation(animation)
}

fun View.slideInRightWithAlpha(onComplete: () -> Unit) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_right_with_alpha)
    animation.setAnimationListener(object : JasperAnimationListener() {
        override fun onAnimationStart(animation: Animation?) {
            this@slideInRightWithAlpha.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
            onComplete.invoke()
        }
    })
    startAnimation(animation)
}

fun View.slideIn(onComplete: (() -> Unit)? = null) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_right)
    animation.setAnimationListener(object : JasperAnimationListener() {
        override fun onAnimationStart(animation: Animation?) {
            this@slideIn.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
            onComplete?.invoke()
        }
    })
    startAnimation(animation)
}

fun View.slideInTvPanel(onComplete: (() -> Unit)? = null) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom_tv)
    animation.setAnimationListener(object : JasperAnimationListener() {
        override fun onAnimationStart(animation: Animation?) {
            this@slideInTvPanel.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
            onComplete?.invoke()
        }
    })
    startAnimation(animation)
}

/**
 * Visibility becomes GONE only at the end, so the view stays laid out while it animates out, and
 * before onComplete, so the callback sees it hidden.
 */
fun View.slideOut(onComplete: (() -> Unit)? = null) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out_right)
    animation.setAnimationListener(object : JasperAnimationListener() {
        override fun onAnimationEnd(animation: Animation?) {
            this@slideOut.visibility = View.GONE
            onComplete?.invoke()
        }
    })
    startAnimation(animation)
}

fun View.slideOutTvPanel(onComplete: (() -> Unit)? = null) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom_tv)
    animation.setAnimationListener(object : JasperAnimationListener() {
        override fun onAnimationEnd(animation: Animation?) {
            this@slideOutTvPanel.visibility = View.GONE
            onComplete?.invoke()
        }
    })
    startAnimation(animation)
}

/**
 * endVisibility defaults from alpha: fade(200, 0F) ends GONE, fade(200, 0F, hiddenVisibility =
 * View.INVISIBLE) ends INVISIBLE, and any nonzero alpha ends VISIBLE.
 */
fun View.fade(
    durationInMilliseconds: Long,
    alpha: Float,
    interpolator: Interpolator = LinearInterpolator(),
    hiddenVisibility: Int = View.GONE,
    endVisibility: Int = if (alpha == 0F) hiddenVisibility else View.VISIBLE,
    completionBlock: (() -> Unit)? = null
) {
    // A fade-in makes the view visible first; otherwise the alpha change would animate on a view
    // that is not drawn.
    if (alpha > 0) {
        visibility = View.VISIBLE
    }
    // Stops any XML animation started by the slide helpers so it does not run alongside the alpha
    // animation.
    animation?.cancel()
    clearAnimation()
    animate().apply {
        alpha(alpha)
        setDuration(durationInMilliseconds)
        setInterpolator(interpolator)
        withEndAction {
            setVisibilityAndNotify(endVisibility, completionBlock)
        }
        start()
    }
}
