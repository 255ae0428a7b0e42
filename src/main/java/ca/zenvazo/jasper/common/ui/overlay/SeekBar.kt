/*
 * A seek bar that paints its own track, progress, markers and thumb from drawables in onDraw.
 * onDraw loads and tints the drawables and records the thumb width. It draws in order track and
 * progress, then markers, then the thumb, so the thumb is on top. progressToX maps a progress
 * value to a pixel from 0 to width minus thumb width, which the other steps share. After each
 * draw, actualThumbCenterX holds the thumb's center.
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
import kotlin.ranges.coerceAtMost

internal class SeekBar(context: Context, attributeSet: AttributeSet) : AppCompatSeekBar(context, attributeSet) {
  var useSmallThumb = false

  var color: Int? = null

  var thumbColor: Int? = null

  /**
   * Set in onDraw from the untinted thumb before any drawing. It stays 0 until the first draw.
   */
  private var thumbWidth = 0

  var actualThumbCenterX = 0
    private set

  var markers = listOf<JasperSeekBarMarker>()

  private fun drawProgress(canvas: Canvas, background: Drawable, progress: Drawable) {
    // The track spans the full width and is centered vertically, using integer halving of the
    // spare height.
    background.setBounds(
      0,
      (height - background.intrinsicHeight) / 2,
      width,
      (height - background.intrinsicHeight) / 2 + background.intrinsicHeight)
    background.draw(canvas)

    // The progress bar runs from 0 to the x for the current progress, so it stops at the thumb's
    // left edge.
    progress.setBounds(
      0,
      (height - progress.intrinsicHeight) / 2,
      progressToX(getProgress()),
      (height - progress.intrinsicHeight) / 2 + progress.intrinsicHeight)
    progress.draw(canvas)
  }

  private fun drawMarkers(canvas: Canvas, markerDrawable: Drawable, thumb: Drawable) {
    val y = height / 2
    val halfHeight = markerDrawable.intrinsicHeight / 2
    val halfWidth = markerDrawable.intrinsicWidth / 2

    markers.forEach { marker ->
      val x = progressToX((marker.timestampInMilliseconds / 1000).toInt())
      markerDrawable.setBounds(
        x - halfWidth + (thumb.intrinsicWidth / 2),
        y - halfHeight,
        x + halfWidth + (thumb.intrinsicWidth / 2),
        y + halfHeight)
      markerDrawable.draw(canvas)
    }
  }

  private fun drawThumb(canvas: Canvas, thumb: Drawable) {
    var x: Int

    val y = height / 2
    val halfHeight = thumb.intrinsicHeight / 2

    x = progressToX(getProgress())
    // Keeps the thumb's right edge inside the view, even if the thumb drawn is wider than
    // thumbWidth.
    x = x.coerceAtMost(width - thumb.intrinsicWidth)

    thumb.setBounds(x, y - halfHeight, x + thumb.intrinsicWidth, y + halfHeight)

    actualThumbCenterX = x + (thumb.intrinsicWidth / 2)
    thumb.draw(canvas)
  }

  private fun progressToX(progress: Int): Int {
    // With max 100, width 1000, thumbWidth 40 and progress 50, x is 0.5 × 960 = 480.
    val x = progress.toFloat() / max * (width - thumbWidth)
    // 0/0 gives NaN, for example progress 0 with max 0, so that case maps to 0.
    return if (x.isNaN()) 0 else x.roundToInt()
  }

  override fun onDraw(canvas: Canvas) {
    val background = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_background)!!
    var progress = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_progress_background)!!
    val thumb =
      ContextCompat.getDrawable(
        context, if (useSmallThumb) R.drawable.jasper_player_overlay_seekbar_thumb_small else R.drawable.jasper_player_overlay_seekbar_thumb)!!
    val marker = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_ad_marker)!!

    // Uses the tinted thumb when thumbColor is set and setColor returns a drawable. Otherwise the
    // plain thumb is used.
    val matchingThumb = thumbColor?.let { thumb.setColor(it) } ?: thumb

    color?.let {
      progress.setColor(it)?.let { coloredProgress -> progress = coloredProgress }
    }

    // The width comes from the untinted thumb, which is also the one used to offset the markers.
    thumbWidth = thumb.intrinsicWidth

    drawProgress(canvas, background, progress)
    drawMarkers(canvas, marker, thumb)
    drawThumb(canvas, matchingThumb)
  }
}
