/*
 * Draws a cast mini-controller progress bar by hand instead of through ProgressBar's own drawing.
 * It draws a full-width background track, then a progress track from 0 to the current progress,
 * tinted with color when that is set, and then one ad marker for each entry in markers. Every
 * position comes from valueToX, which maps a value in 0..max to pixels. Since marker times are
 * turned into seconds, progress and max are expected in seconds too.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.utils.setColor
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class CastMiniControllerProgressBar(context: Context, attributeSet: AttributeSet) : ProgressBar(context, attributeSet) {
    var markers = emptyList<JasperSeekBarMarker>()
    var color: Int? = null

    override fun onDraw(canvas: Canvas) {
        // The drawables are loaded again on every draw, and each !! throws if its resource cannot
        // be loaded.
        val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_background)!!
        val progressBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_progress_background)!!
        val markerDrawable = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_ad_marker)!!

        val coloredProgressBackgroundDrawable = color?.let { progressBackgroundDrawable.setColor(it) } ?: progressBackgroundDrawable

        drawProgressBar(canvas, backgroundDrawable, coloredProgressBackgroundDrawable)
        drawMarkers(canvas, markerDrawable)
    }

    private fun drawProgressBar(canvas: Canvas, backgroundDrawable: Drawable, progressBackgroundDrawableColorable: Drawable) {
        // Centres the track vertically: with a height of 20 and an intrinsic height of 4, the top
        // is 8 and the bottom is 12.
        backgroundDrawable.setBounds(
            0, (height - backgroundDrawable.intrinsicHeight) / 2,
            width, backgroundDrawable.intrinsicHeight + (height - backgroundDrawable.intrinsicHeight) / 2
        )

        backgroundDrawable.draw(canvas)

        progressBackgroundDrawableColorable.setBounds(
            0, (height - progressBackgroundDrawableColorable.intrinsicHeight) / 2,
            valueToX(progress), progressBackgroundDrawableColorable.intrinsicHeight + (height - progressBackgroundDrawableColorable.intrinsicHeight) / 2
        )

        progressBackgroundDrawableColorable.draw(canvas)
    }

    private fun drawMarkers(canvas: Canvas, markerDrawable: Drawable) {
        val middleHeight = height / 2
        val markerHeightOffset = markerDrawable.intrinsicHeight / 2
        val markerWidth = markerDrawable.intrinsicWidth

        markers.forEach { marker ->
            val seconds = (marker.timestampInMilliseconds / 1000L).toInt()
            val x = valueToX(seconds)

            markerDrawable.setBounds(
                x, middleHeight - markerHeightOffset,
                x + markerWidth, middleHeight + markerHeightOffset
            )

            markerDrawable.draw(canvas)
        }
    }

    private fun valueToX(value: Int): Int {
        // NaN comes up when value and max are both 0, and in that case x stays at the left edge.
        val result = (value.toFloat() / max) * width

        if (result.isNaN()) return 0

        return result.roundToInt()
    }
}
