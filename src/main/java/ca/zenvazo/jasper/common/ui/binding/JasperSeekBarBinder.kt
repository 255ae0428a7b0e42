/*
 * Connects seek bar view models to their inflated layouts. Each one's duration, progress and ad
 * marker streams are observed and pushed into the seek bar widget, and its tooltip, time labels
 * and, for the non-TV layout, accessibility are bound as well. Of the two public overloads, the
 * non-TV one hands off to the private bindSeekBar extension, while the TV one binds inline. Both
 * leave the views untouched when the view model is null. All observers are tied to the wrapper's
 * lifecycle owner.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.View

import ca.zenvazo.jasper.common.ui.overlay.JasperSeekBar
import ca.zenvazo.jasper.common.ui.overlay.JasperTvSeekBar
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarBinding
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTvBinding
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

object JasperSeekBarBinder {
    fun bind(
        seekBarBinding: ViewJasperPlayerOverlaySeekbarBinding,
        seekBarViewModel: JasperSeekBarViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // bindSeekBar performs the null check itself, so a null view model passes straight through
        // here.
        seekBarBinding.bindSeekBar(seekBarViewModel, lifecycleOwnerWrapper)
    }

    fun bind(
        seekBarBinding: ViewJasperPlayerOverlaySeekbarTvBinding,
        seekBarViewModel: JasperTvSeekBarViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // With no view model, nothing is observed and the layout keeps its inflated state.
        if (seekBarViewModel == null) {
            return
        }

        seekBarBinding.root.bindViewModel(seekBarViewModel, lifecycleOwnerWrapper)
        seekBarBinding.seekbarTooltip.bind(seekBarViewModel.tvSeekBarTooltip, lifecycleOwnerWrapper)
        // Unlike the non-TV path, no change listener is set here; the view model is passed
        // directly to the seek bar instead.
        val seekBar: JasperTvSeekBar = seekBarBinding.seekBar
        seekBar.bind(seekBarViewModel)

        seekBarViewModel.duration.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // Division by 1000 on the observed value truncates, so 90500 becomes 90. Max and
            // progress use the same divisor, so their ratio stays consistent.
            seekBar.max = (it / 1000).toInt()
        }

        // The TV variant observes tvProgress rather than progress.
        seekBarViewModel.tvProgress.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            seekBar.progress = (it / 1000).toInt()
        }

        seekBarViewModel.adMarkers.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            seekBar.markers = it
        }

        // Both elapsed and remaining labels are bound here, whereas the non-TV path binds only the
        // remaining label.
        LabelViewModelBinder.bind(seekBarBinding.elapsedTime, seekBarViewModel.elapsedTimeLabel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(seekBarBinding.remainingTime, seekBarViewModel.remainingTimeLabel, lifecycleOwnerWrapper)
    }

    /**
     * As an extension on the binding, this lets root, seekbarTooltip, seekBar and remainingTime
     * resolve as members.
     */
    private fun ViewJasperPlayerOverlaySeekbarBinding.bindSeekBar(
        seekBarViewModel: JasperSeekBarViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        if (seekBarViewModel == null) {
            return
        }

        root.bindViewModel(seekBarViewModel, lifecycleOwnerWrapper)
        seekbarTooltip.bind(seekBarViewModel.seekBarTooltip, lifecycleOwnerWrapper)

        // The binding's seek bar is captured once in a local so that the observer lambdas below
        // share the same reference.
        val seekBar: JasperSeekBar = seekBar
        seekBarViewModel.duration.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            seekBar.max = (it / 1000).toInt()
        }

        seekBarViewModel.progress.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            seekBar.progress = (it / 1000).toInt()
        }

        seekBarViewModel.adMarkers.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            seekBar.markers = it
        }

        // The listener receives both the binding and the view model.
        seekBar.setOnSeekBarChangeListener(JasperSeekBarChangeListener(this, seekBarViewModel))

        LabelViewModelBinder.bind(remainingTime, seekBarViewModel.remainingTimeLabel, lifecycleOwnerWrapper)

        // The latest label and value are paired, and the content description is rebuilt whenever
        // either changes. For example, label A with value B gives "A, B".
        seekBarViewModel.progressView.accessibilityLabel
            .safeCombine(seekBarViewModel.accessibilityValue)
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { (label, value) ->
                seekBar.contentDescription = "$label, $value"
            }

        // A false value hides the seek bar from accessibility services.
        seekBarViewModel.progressView.isAccessibilityElement.observe(lifecycleOwnerWrapper.lifecycleOwner) { isVisible ->
            seekBar.importantForAccessibility =
                if (isVisible) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }
}
