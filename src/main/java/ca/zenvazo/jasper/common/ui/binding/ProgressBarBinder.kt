/*
 * Drives a ProgressBar from a JasperProgressViewModel's progressPercentage stream, either snapping
 * to each value or animating toward it with an ObjectAnimator. The full bind sets up the bar once
 * and keeps the last started animator in a local variable. Each emission passes that animator to
 * animateProgressPercentage and replaces it with the result, so a backwards jump can cancel a
 * running animation.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.databinding.BindingAdapter
import ca.zenvazo.jasper.viewmodels.player.upnext.progress.JasperProgressViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

/**
 * Binds a progress bar to a progress view model, with optional progress animations.
 */
object ProgressBarBinder {

    /**
     * Whether progress changes may be animated.
     */
    @JvmField
    val animationsEnabled = true

    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper", requireAll = true)
    fun bind(
        progressBar: ProgressBar,
        viewModel: JasperProgressViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Short form with no animation duration and the ascending direction, so every value is set
        // directly.
        bind(progressBar, viewModel, 0, true, lifecycleOwnerWrapper)
    }

    @JvmStatic
    @BindingAdapter(
        "view_model", "withAnimationDurationInMs", "isAscending",
        "lifecycleOwnerWrapper",
        requireAll = true
    )
    fun bind(
        progressBar: ProgressBar,
        viewModel: JasperProgressViewModel,
        withAnimationDurationInMs: Int,
        isAscending: Boolean,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        progressBar.bindViewModel(viewModel, lifecycleOwnerWrapper)

        // Animated bars use 1000 steps so the animation moves smoothly; otherwise the bar keeps
        // whatever max it already has.
        if (withAnimationDurationInMs > 0 && animationsEnabled) {
            progressBar.max = 1000
        }

        var animator: ObjectAnimator? = null
        viewModel.progressPercentage.distinctUntilChanged().observe(
                lifecycleOwnerWrapper.lifecycleOwner
            ) { percentage ->
                animator = animateProgressPercentage(
                    progressBar,
                    isAscending,
                    animator,
                    withAnimationDurationInMs,
                    percentage,
                )
            }
    }

    /**
     * Applies the new progress and returns the animator that is running afterwards, if any.
     */
    private fun animateProgressPercentage(
        progressBar: ProgressBar,
        isAscending: Boolean,
        animator: ObjectAnimator?,
        withAnimationDurationInMs: Int,
        percentage: Float,
    ): ObjectAnimator? {
        // A fraction becomes a step count: 0.42 on a max of 1000 gives 420, truncated toward zero.
        val progress = (percentage * progressBar.max).toInt()
        // A move against the bar's direction, such as dropping from 600 to 100 on an ascending
        // bar, is applied at once and ends any running animation.
        return if (isAscending && progress < progressBar.progress) {
            animator?.cancel()
            progressBar.progress = progress
            null
        } else if (!isAscending && progress > progressBar.progress) {
            animator?.cancel()
            progressBar.progress = progress
            null
        } else if (withAnimationDurationInMs <= 0 || !animationsEnabled) {
            progressBar.progress = progress
            animator
        } else {
            // Animates progress in a straight line from its current value to the target.
            // Auto-cancel stops any other ObjectAnimator on the same bar property when this one
            // starts.
            ObjectAnimator
                .ofInt(progressBar, "progress", progress)
                .apply {
                    duration = withAnimationDurationInMs.toLong()
                    interpolator = LinearInterpolator()
                    setAutoCancel(true)
                }
                .also { it.start() }
        }
    }
}
