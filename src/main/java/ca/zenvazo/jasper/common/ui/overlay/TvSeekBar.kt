/*
 * Draws a seek bar entirely by hand: a centred background track, a progress track tinted with the
 * optional color, ad markers placed at their timestamps, and a thumb that is large only when the
 * seek bar itself has focus. Progress is counted in seconds: marker timestamps are divided by 1000
 * before placement, and user changes are multiplied by 1000 before reaching the view model. Each
 * draw also records the thumb centre and moves the optional tooltip over it, clamped at the left
 * and shifted back near the right edge, and width changes of the tooltip reposition it again from
 * that stored centre. updateFocusState sets the thumb size and the custom drawable states.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.utils.setColor
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekbarFocusState
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

class TvSeekBar(context: Context, attributeSet: AttributeSet) :
    AppCompatSeekBar(context, attributeSet), SeekBar.OnSeekBarChangeListener {

    /**
     * Only receives scrub timestamps from user-driven progress changes.
     */
    private var viewModel: JasperTvSeekBarViewModel? = null

    private var seekbarFocused = false
    var color: Int? = null

    /**
     * Refreshed on every draw; progressToX subtracts it from the track width only when
     * includeThumbWidth is true.
     */
    private var thumbWidth: Int = 0

    private var tooltip: SeekBarTvTooltip? = null
    private var tooltipLayoutListener: View.OnLayoutChangeListener? = null

    private var focusState: JasperTvSeekbarFocusState? = null
    var markers: List<JasperSeekBarMarker> = emptyList()

    /**
     * Thumb centre offset by this view's x, null until the first draw; used to reposition the
     * tooltip without waiting for a redraw.
     */
    private var thumbCenterX: Float? = null

    fun bind(viewModel: JasperTvSeekBarViewModel) {
        this.viewModel = viewModel
        setOnSeekBarChangeListener(this)
    }

    // region Drawing
    private fun drawBackground(
        canvas: Canvas,
        background: Drawable,
        progress: Drawable
    ) {
        // Vertically centred: with height 40 and intrinsic height 4, the track spans 18 to 22
        // across the full width.
        background.setBounds(0, (height - background.intrinsicHeight) / 2, width, background.intrinsicHeight + (height - background.intrinsicHeight) / 2)
        background.draw(canvas)

        // The right edge sits at the current progress, so only the elapsed part is filled.
        progress.setBounds(
            0,
            (height - progress.intrinsicHeight) / 2,
            progressToX(this.progress, false),
            progress.intrinsicHeight + (height - progress.intrinsicHeight) / 2
        )
        progress.draw(canvas)
    }

    private fun drawMarkers(canvas: Canvas, marker: Drawable) {
        val y = height / 2
        // Half sizes so each marker is centred on its x and on the vertical middle.
        val markerHeight = marker.intrinsicHeight / 2
        val markerWidth = marker.intrinsicWidth / 2

        markers.forEach {
            // Milliseconds truncated to seconds to match progress, e.g. 90500 ms gives 90, which
            // with max 180 and width 600 lands at x 300.
            val x = progressToX((it.timestampInMilliseconds / 1000).toInt(), false)

            marker.setBounds(
                x - markerWidth,
                y - markerHeight,
                x + markerWidth,
                y + markerHeight
            )

            marker.draw(canvas)
        }
    }

    private fun drawThumb(
        canvas: Canvas,
        thumb: Drawable
    ) {
        val y = height / 2
        val yTop = y - (thumb.intrinsicHeight / 2)
        val xIntrinsic = thumb.intrinsicWidth / 2
        val xProgress = progressToX(progress, false)

        // The centre is clamped to the width and the half width is subtracted, so at progress 0
        // the left edge is negative and half the thumb overhangs the start.
        val xLeft = xProgress
            .coerceAtMost(width) - xIntrinsic

        val xRight = xLeft +
                thumb.intrinsicWidth

        // Adds this view's own x so the centre shares the coordinate space of tooltip.x.
        val actualThumbCenterX = xProgress + x

        thumbCenterX = actualThumbCenterX
        updateTooltipPosition(actualThumbCenterX)

        thumb.setBounds(
            xLeft,
            yTop,
            xRight,
            y + (thumb.intrinsicHeight / 2)
        )

        thumb.draw(canvas)
    }

    private fun progressToX(
        progress: Int,
        includeThumbWidth: Boolean
    ): Int {
        val thumbWidth = if (includeThumbWidth) thumbWidth else 0
        // Progress 30 with max 120 on width 400 gives 100; when progress and max are both 0 the
        // result is NaN and maps to 0.
        val computation = (progress.toFloat() / max) *
                (width - thumbWidth)

        return if (computation.isNaN()) 0 else computation.roundToInt()
    }
    // endregion

    private fun updateTooltipPosition(actualThumbCenterX: Float) {
        tooltip?.let {
            val halfTooltipWidth = it.cardWidth / 2f
            // A quarter of the tooltip width, used as the allowed overhang past the right end.
            val halfTooltipPaddingRight = halfTooltipWidth / 2f

            val calculatedXPosition = (actualThumbCenterX - x)
            val calculatedXPositionWithOffset = calculatedXPosition + halfTooltipWidth

            // With width 600, card width 200 and a local centre of 580: 580 + 100 = 680 exceeds
            // 650, so the offset is |600 + 50 - 580 - 100| = 30.
            val shouldApplyRightOffset =
                calculatedXPositionWithOffset > (width + halfTooltipPaddingRight)
            val verticalSeekbarOffset =
                if (shouldApplyRightOffset) abs(
                    width +
                            halfTooltipPaddingRight -
                            calculatedXPosition -
                            halfTooltipWidth
                ).toInt()
                else 0

            // The offset shifts the tooltip left, and it is never placed left of 0; the same
            // offset becomes the metadata view's left margin, with its other margins kept.
            it.x = max(actualThumbCenterX - halfTooltipWidth - verticalSeekbarOffset, 0f)

            (it.metadataView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                verticalSeekbarOffset,
                (it.metadataView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (it.metadataView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (it.metadataView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
        }
    }

    // region Drawable state

    private fun drawableStateForFocus(
        defaultExtraSpace: Int,
        focusState: JasperTvSeekbarFocusState
    ): IntArray = when (focusState) {
        // One extra slot is reserved for the custom state merged in.
        JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON ->
            super.onCreateDrawableState(defaultExtraSpace + 1).also {
                mergeDrawableStates(it, intArrayOf(R.attr.state_seekbar_focus_button))
            }
        JasperTvSeekbarFocusState.SEEKBAR ->
            super.onCreateDrawableState(defaultExtraSpace + 1).also {
                mergeDrawableStates(it, intArrayOf(R.attr.state_seekbar_focus_seekbar))
            }
        else -> super.onCreateDrawableState(defaultExtraSpace)
    }

    /**
     * Without a focus state, the default drawable state is used.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray =
        focusState?.let { drawableStateForFocus(extraSpace, it) } ?: super.onCreateDrawableState(
            extraSpace
        )
    // endregion

    // region Lifecycle
    override fun onDraw(canvas: Canvas) {
        // Drawables are fetched on every draw, and a missing resource throws.
        var seekbarBackground: Drawable = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_background)!!
        var seekbarProgress: Drawable = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_progress_background)!!
        val seekbarThumb = if (seekbarFocused) {
            ContextCompat.getDrawable(context, R.drawable.jasper_tv_seekbar_big_thumb)!!
        } else {
            ContextCompat.getDrawable(context, R.drawable.jasper_tv_seekbar_small_thumb)!!
        }
        val marker = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_ad_marker)!!

        // If tinting returns null, the untinted progress drawable is kept.
        color?.let { seekbarProgress = seekbarProgress.setColor(it) ?: seekbarProgress }

        thumbWidth = seekbarThumb.intrinsicWidth

        // Order sets stacking: the track first, then the markers, then the thumb on top.
        drawBackground(canvas, seekbarBackground, seekbarProgress)
        drawMarkers(canvas, marker)
        drawThumb(canvas, seekbarThumb)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progressValue: Int, fromUser: Boolean) {
        // Seconds to milliseconds, e.g. progress 75 gives 75000.
        val selectedTimestamp = progressValue * 1000L

        // Programmatic progress updates are not echoed back to the view model.
        if(fromUser) {
            viewModel?.setCurrentScrubTimestamp(selectedTimestamp)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // do nothing
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // do nothing
    }
    // endregion

    private fun manageTooltipHandlingLayoutChanges(seekBarTooltip: SeekBarTvTooltip) {
        // Removes the listener from the tooltip still stored in the field, which is the previous
        // one because setTooltip calls this before assigning.
        tooltipLayoutListener?.let { listener -> tooltip?.removeOnLayoutChangeListener(listener) }

        tooltipLayoutListener = View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                thumbCenterX?.let { updateTooltipPosition(it) }
            }
        }

        seekBarTooltip.addOnLayoutChangeListener(tooltipLayoutListener)
    }

    // region Public functions

    fun setTooltip(seekBarTooltip: SeekBarTvTooltip) {
        // Must run before the field is reassigned, or the old listener would stay on the previous
        // tooltip.
        manageTooltipHandlingLayoutChanges(seekBarTooltip)
        this.tooltip = seekBarTooltip
    }

    fun updateFocusState(focusState: JasperTvSeekbarFocusState) {
        this.focusState = focusState
        // refreshDrawableState rebuilds the state through onCreateDrawableState; the thumb size
        // changes on the next draw.
        seekbarFocused = focusState == JasperTvSeekbarFocusState.SEEKBAR
        refreshDrawableState()
    }
    // endregion
}
