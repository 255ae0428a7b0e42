package ca.zenvazo.jasper.common.cast.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that pulses its content while the content loads: showShimmer starts a repeating fade of
 * the frame's alpha (optionally right away), hideShimmer stops it and shows the content fully.
 */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val pulse = ValueAnimator.ofFloat(1f, SHIMMER_MIN_ALPHA).apply {
        duration = SHIMMER_DURATION_MS
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { alpha = it.animatedValue as Float }
    }

    fun showShimmer(startShimmer: Boolean) {
        if (startShimmer && !pulse.isStarted) pulse.start()
    }

    fun hideShimmer() {
        pulse.cancel()
        alpha = 1f
    }

    override fun onDetachedFromWindow() {
        pulse.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val SHIMMER_DURATION_MS = 800L
        const val SHIMMER_MIN_ALPHA = 0.4f
    }
}
