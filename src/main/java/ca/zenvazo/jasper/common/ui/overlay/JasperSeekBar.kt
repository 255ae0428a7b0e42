/*
 * Draws a seek bar by hand instead of using the base widget's drawing: a full-width background
 * track, a progress fill, marker triangles and then a thumb, painted in that order so the thumb
 * sits on top. onDraw loads the drawables on every pass and applies the optional colors. It also
 * records the thumb width before anything is drawn, because progressToPixel scales every position
 * over the view width minus that thumb width. drawThumb then stores the thumb's center in
 * actualThumbCenterX, so that value always reflects the last drawn frame.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.utils.setColor
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker

import kotlin.math.roundToInt

class JasperSeekBar(context: Context, attributeSet: AttributeSet) : AppCompatSeekBar(context, attributeSet) {

    var useSmallThumb: Boolean = false
    var color: Int? = null
    var thumbColor: Int? = null
    private var thumbWidth: Int = 0
    /**
     * Horizontal center of the thumb as last drawn, in view pixels, and only drawThumb writes it.
     */
    var actualThumbCenterX: Int = 0
        private set

    /**
     * Timestamps are in milliseconds and are divided by 1000 before being placed on the same scale
     * as progress.
     */
    var markers: List<JasperSeekBarMarker> = emptyList()

    private fun drawTrack(
        canvas: Canvas,
        backgroundDrawable: Drawable,
        progressBackgroundDrawable: Drawable
    ) {
        backgroundDrawable.setBounds(
            0,
            (height - backgroundDrawable.intrinsicHeight) / 2,
            width,
            (height - backgroundDrawable.intrinsicHeight) / 2 + backgroundDrawable.intrinsicHeight
        )
        backgroundDrawable.draw(canvas)
        // The fill ends at the thumb's left edge for the current progress, not at its center.
        progressBackgroundDrawable.setBounds(
            0,
            (height - progressBackgroundDrawable.intrinsicHeight) / 2,
            progressToPixel(progress),
            (height - progressBackgroundDrawable.intrinsicHeight) / 2 + progressBackgroundDrawable.intrinsicHeight
        )
        progressBackgroundDrawable.draw(canvas)
    }

    private fun drawMarkers(
        canvas: Canvas,
        markerDrawable: Drawable,
        thumbDrawable: Drawable
    ) {
        val centerY = height / 2
        val halfMarkerTriangleHeight = markerDrawable.intrinsicHeight / 2
        val halfMarkerTriangleWidth = markerDrawable.intrinsicWidth / 2

        // A marker at 45500 ms becomes 45 through integer division and is placed like a progress
        // of 45. The half-thumb shift puts its center where the thumb center would be at that
        // progress.
        markers.forEach { marker ->
            val markerSeconds = marker.timestampInMilliseconds / 1000
            val xPixelCenter = progressToPixel(markerSeconds.toInt())

            markerDrawable.setBounds(
                xPixelCenter - halfMarkerTriangleWidth + thumbDrawable.intrinsicWidth / 2,
                centerY - halfMarkerTriangleHeight,
                xPixelCenter + halfMarkerTriangleWidth + thumbDrawable.intrinsicWidth / 2,
                centerY + halfMarkerTriangleHeight
            )
            markerDrawable.draw(canvas)
        }
    }

    private fun drawThumb(
        canvas: Canvas,
        thumbDrawable: Drawable
    ) {
        val centerY = height / 2
        val halfThumbHeight = thumbDrawable.intrinsicHeight / 2

        // Capping at width minus thumb width keeps the whole thumb inside the view, even when
        // progress maps past the end of the track.
        val thumbXCoordinates = progressToPixel(progress).coerceAtMost(width - thumbDrawable.intrinsicWidth)
        val leftX = thumbXCoordinates
        val rightX = leftX + thumbDrawable.intrinsicWidth

        actualThumbCenterX = thumbXCoordinates + thumbDrawable.intrinsicWidth / 2

        thumbDrawable.setBounds(
            leftX,
            centerY - halfThumbHeight,
            rightX,
            centerY + halfThumbHeight
        )
        thumbDrawable.draw(canvas)
    }

    /**
     * Maps progress linearly onto the width left after one thumb. With max 120, width 500 and
     * thumb width 20, a progress of 30 gives 30/120 × 480 = 120. A 0/0 division yields NaN, which
     * is returned as 0.
     */
    private fun progressToPixel(progress: Int): Int {
        val progressPixel = (progress.toFloat() / max) * (width - thumbWidth)
        return if (progressPixel.isNaN()) 0 else progressPixel.roundToInt()
    }

    override fun onDraw(canvas: Canvas) {
        val backgroundDrawable =
            ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_background)!!
        val progressBackgroundDrawable =
            ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_progress_background)!!
        val thumbDrawable =
            if (useSmallThumb)
                ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_thumb_small)!!
            else
                ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_thumb)!!
        val markerDrawable = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_ad_marker)!!

        // When no color is set, the untinted drawable is used as is.
        val finalThumbDrawable = thumbColor?.let { thumbDrawable.setColor(it) } ?: thumbDrawable
        val finalProgressBackgroundDrawable = color?.let { progressBackgroundDrawable.setColor(it) } ?: progressBackgroundDrawable

        // This must be set before the draw calls because progressToPixel reads it. The width comes
        // from the untinted thumb, which is also what the marker offsets use.
        thumbWidth = thumbDrawable.intrinsicWidth

        drawTrack(
            canvas = canvas,
            backgroundDrawable = backgroundDrawable,
            progressBackgroundDrawable = finalProgressBackgroundDrawable
        )
        drawMarkers(
            canvas = canvas,
            markerDrawable = markerDrawable,
            thumbDrawable = thumbDrawable
        )
        drawThumb(
            canvas = canvas,
            thumbDrawable = finalThumbDrawable
        )
    }
}
