/*
 * Keeps a seek bar view model in step with SeekBar progress and keeps the tooltip centered over
 * the thumb. Progress is multiplied by 1000 to give the scrub timestamp. isTrackingTouch is true
 * between onStartTrackingTouch and onStopTrackingTouch, and it decides whether a user change
 * belongs to a drag or stands alone.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.ViewGroup
import android.widget.SeekBar
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarBinding
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel

class JasperSeekBarChangeListener(
    private val seekBarBinding: ViewJasperPlayerOverlaySeekbarBinding,
    private val seekBarViewModel: JasperSeekBarViewModel
) : SeekBar.OnSeekBarChangeListener {

    private var isTrackingTouch: Boolean = false

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val progressTimestamp = progress * 1000L

        // A user change outside a drag, such as from a key press, is wrapped in a scrubbing
        // true/false pair, so the view model sees a complete scrub.
        if (fromUser && !isTrackingTouch) {
            seekBarViewModel.setIsUserScrubbing(true)
            seekBarViewModel.setCurrentScrubTimestamp(progressTimestamp)
            seekBarViewModel.setIsUserScrubbing(false)
        } else {
            seekBarViewModel.setCurrentScrubTimestamp(progressTimestamp)
        }

        seekBar?.let {
            val padding = seekBarBinding.seekbarTooltip.width / 2f
            val parent = seekBarBinding.root
            val thumb = it.thumb
            val bounds = thumb.bounds

            // The thumb center comes from the thumb's bounds plus the root's x; the seek bar's
            // left margin is added next.
            val thumbX = bounds.left + bounds.width() / 2f + parent.x
            val thumbOffset = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val maxWidth = parent.width - seekBarBinding.seekbarTooltip.width

            // Example: thumb bounds left 100 and width 20 give center 110; with parent.x 0, margin
            // 16 and tooltip width 60, x = 110 + 16 - 30 = 96, then clamped to 0..(parent width -
            // 60).
            val thumbTooltipX = (thumbX + thumbOffset - padding).let { x ->
                when {
                    (x > maxWidth) -> maxWidth.toFloat()
                    else -> x.coerceAtLeast(0f)
                }
            }

            seekBarBinding.seekbarTooltip.x = thumbTooltipX
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = true
        seekBarViewModel.setIsUserScrubbing(true)
        // The timestamp is taken at touch start so the view model has a position before the first
        // drag event.
        seekBar?.progress?.times(1000L)?.let {
            seekBarViewModel.setCurrentScrubTimestamp(it.toLong())
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = false
        seekBarViewModel.setIsUserScrubbing(false)
    }

    companion object
}
