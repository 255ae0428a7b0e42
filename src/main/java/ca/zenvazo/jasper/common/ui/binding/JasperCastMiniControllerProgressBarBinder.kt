/*
 * Binds a cast mini controller progress bar to a progress bar view model and to an ad marker
 * stream, each observed on the wrapper's lifecycle owner. Current time drives progress and
 * duration drives max, both in whole seconds, and each arriving marker list is assigned to the
 * bar.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.databinding.BindingAdapter
import ca.zenvazo.jasper.common.ui.overlay.CastMiniControllerProgressBar
import ca.zenvazo.jasper.viewmodels.player.progressbar.JasperProgressBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import org.reactivestreams.Publisher

object JasperCastMiniControllerProgressBarBinder {
    @JvmStatic
    @BindingAdapter(value = ["progress_bar_view_model", "ad_markers", "lifecycleOwnerWrapper"])
    fun bind(
        progressBar: CastMiniControllerProgressBar,
        progressBarViewModel: JasperProgressBarViewModel?,
        adMarkers: Publisher<List<JasperSeekBarMarker>>?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // A null view model skips the time bindings, but ad markers are still observed when
        // present.
        progressBarViewModel?.also { progressBarViewModel ->
            bindViewModel(progressBar, progressBarViewModel, lifecycleOwnerWrapper)

            progressBarViewModel.currentTime.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                setProgressFromTime(progressBar, it)
            }

            progressBarViewModel.duration.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                setMaxFromDuration(progressBar, it)
            }
        }

        adMarkers?.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            progressBar.markers = it
        }
    }

    // Times are in milliseconds; the bar works in seconds
    private fun setProgressFromTime(progressBar: CastMiniControllerProgressBar, time: Long) {
        // Integer division truncates, so 90,999 ms becomes 90. Max is rounded the same way, which
        // keeps both values on one scale.
        progressBar.progress = (time / 1000L).toInt()
    }

    private fun setMaxFromDuration(progressBar: CastMiniControllerProgressBar, duration: Long) {
        progressBar.max = (duration / 1000L).toInt()
    }
}
