/*
 * Binds a ProgressBar's `progress` to a progress view model's stream, optionally animating
 * changes. The binding adapter first binds the generic view-model attributes, then observes the
 * progress stream for as long as the given lifecycle owner is active and passes each value to the
 * private update method.
 */
package com.evtara.media.um.binding

import android.animation.ObjectAnimator
import android.widget.ProgressBar

import androidx.databinding.BindingAdapter

import com.evtara.media.um.common.UmProgressViewModel
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

import kotlin.jvm.JvmStatic

/**
 * Loading ProgressBar is controlled through `progress` attribute
 */
object LoadingBinding {
    /**
     * Because `requireAll` is false, data binding may call this without `progressAnimated`; it
     * then passes false.
     */
    @BindingAdapter("view_model", "lifecycleOwnerWrapper", "progressAnimated", requireAll = false)
    @JvmStatic
    fun bindLoadingProgressBar(
        progressBar: ProgressBar,
        progressViewModel: UmProgressViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        progressAnimated: Boolean = false
    ) {
        progressBar.bindViewModel(progressViewModel, lifecycleOwnerWrapper)
        progressViewModel.progress.asLiveData().observe(lifecycleOwnerWrapper.lifecycleOwner) { updateProgress(
            progressAnimated,
            progressBar,
            it
        )
        }
    }

    private fun updateProgress(
        progressAnimated: Boolean,
        loadingProgressBar: ProgressBar,
        progress: Int
    ) {
        // Only increases are animated; a decrease or an equal value is applied at once. For
        // example, at 30 an update to 80 animates from 30 to 80, while an update to 10 jumps
        // straight to 10.
        if (progressAnimated && progress > loadingProgressBar.progress) {
            val anim = ObjectAnimator.ofInt(loadingProgressBar, "progress", progress)
            // A newer animator on the same bar and property cancels this one, so rapid updates
            // don't compete.
            anim.setAutoCancel(true)
            anim.start()
        } else {
            loadingProgressBar.progress = progress
        }
    }
}
