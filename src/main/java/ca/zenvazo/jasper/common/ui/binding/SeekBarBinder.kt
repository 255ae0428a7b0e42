/*
 * Wires the player overlay seek bar layouts, one for the standard overlay and one for TV, to their
 * view models. Each bind does nothing for a null view model. Otherwise it binds the root and the
 * tooltip, observes duration, progress and ad markers into the bar for the wrapped lifecycle
 * owner, and binds the time labels. Durations and positions arrive in milliseconds and are
 * converted to whole seconds, so the bar's max and progress are in seconds.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.View
import ca.zenvazo.jasper.common.ui.overlay.SeekBar
import ca.zenvazo.jasper.common.ui.overlay.TvSeekBar
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarBinding
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTvBinding
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

object SeekBarBinder {

    fun bind(
        seekBarBinding: ViewJasperPlayerOverlaySeekbarBinding,
        seekBarViewModel: JasperSeekBarViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        bindSeekBar(seekBarBinding, seekBarViewModel, lifecycleOwnerWrapper)
    }

    private fun bindSeekBar(
        seekBarBinding: ViewJasperPlayerOverlaySeekbarBinding,
        seekBarViewModel: JasperSeekBarViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        seekBarViewModel?.apply {
            seekBarBinding.root.bindViewModel(seekBarViewModel, lifecycleOwnerWrapper)
            seekBarBinding.seekbarTooltip.bind(seekBarViewModel.seekBarTooltip, lifecycleOwnerWrapper)
            seekBarBinding.seekBar.apply {
                seekBarViewModel.duration.observe(lifecycleOwnerWrapper.lifecycleOwner) { setMaxSeconds(it) }
                seekBarViewModel.progress.observe(lifecycleOwnerWrapper.lifecycleOwner) { setProgressSeconds(it) }
                seekBarViewModel.adMarkers.observe(lifecycleOwnerWrapper.lifecycleOwner) { markers = it }
                // User drags go to a listener that receives both the binding and the view model.
                setOnSeekBarChangeListener(JasperSeekBarChangeListener(seekBarBinding, seekBarViewModel))
            }
            LabelViewModelBinder.bind(seekBarBinding.remainingTime, remainingTimeLabel, lifecycleOwnerWrapper)

            // The accessibility label and value are combined into a pair, and each pair becomes
            // the content description text "label, value".
            val accessibilityDescription = progressView.accessibilityLabel.safeCombine(accessibilityValue)
            accessibilityDescription.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                seekBarBinding.seekBar.contentDescription = "${it.first}, ${it.second}"
            }
            progressView.isAccessibilityElement.observe(
                lifecycleOwnerWrapper.lifecycleOwner
            ) {
                // Hides the bar from accessibility services whenever the view model says it is not
                // an accessibility element.
                seekBarBinding.seekBar.importantForAccessibility = if (it) {
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                } else {
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            }
        }
    }

    fun bind(
        seekBarBinding: ViewJasperPlayerOverlaySeekbarTvBinding,
        seekBarViewModel: JasperTvSeekBarViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        seekBarViewModel?.apply {
            seekBarBinding.root.bindViewModel(this, lifecycleOwnerWrapper)

            seekBarBinding.seekbarTooltip.bind(tvSeekBarTooltip, lifecycleOwnerWrapper)

            seekBarBinding.seekBar.apply {
                // The TV bar is given the whole view model first, before the duration, TV progress
                // and marker streams are observed.
                bind(seekBarViewModel)
                seekBarViewModel.duration.observe(lifecycleOwnerWrapper.lifecycleOwner) { setMaxSeconds(it) }
                seekBarViewModel.tvProgress.observe(lifecycleOwnerWrapper.lifecycleOwner) { setProgressSeconds(it) }
                seekBarViewModel.adMarkers.observe(lifecycleOwnerWrapper.lifecycleOwner) { markers = it }
            }

            // Unlike the standard overlay, the TV layout shows both elapsed and remaining time.
            LabelViewModelBinder.bind(seekBarBinding.elapsedTime, elapsedTimeLabel, lifecycleOwnerWrapper)
            LabelViewModelBinder.bind(seekBarBinding.remainingTime, remainingTimeLabel, lifecycleOwnerWrapper)
        }
    }
    /**
     * Integer division drops the sub-second part, so 90,999 ms becomes 90 seconds.
     */
    private fun TvSeekBar.setProgressSeconds(value: Long) {
        progress = (value / 1000L).toInt()
    }
    private fun TvSeekBar.setMaxSeconds(value: Long) {
        max = (value / 1000L).toInt()
    }

    private fun SeekBar.setProgressSeconds(value: Long) {
        progress = (value / 1000L).toInt()
    }
    private fun SeekBar.setMaxSeconds(value: Long) {
        max = (value / 1000L).toInt()
    }
}
