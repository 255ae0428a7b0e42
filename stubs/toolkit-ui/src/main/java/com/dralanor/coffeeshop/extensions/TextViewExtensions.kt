// Stand-in for the toolkit's view helpers that the tree's coffeeshop files and callers use (dp conversion, packed drawables, text style, paddings): written from its callers in this project.
package com.dralanor.coffeeshop.extensions

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.view.doOnLayout
import androidx.core.widget.TextViewCompat
import kotlin.math.roundToInt

/** This many dp in pixels, for the device's density. */
val Int.dpToPx: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

val Float.dpToPx: Float get() = this * Resources.getSystem().displayMetrics.density

/** A view's paddings, in pixels. */
data class Padding(val left: Int, val top: Int, val right: Int, val bottom: Int)

fun TextView.setTextStyle(@StyleRes styleResId: Int) = TextViewCompat.setTextAppearance(this, styleResId)

fun TextView.setDrawableStartPacked(drawable: Drawable?) = setDrawablePacked(drawable, 0)

fun TextView.setDrawableTopPacked(drawable: Drawable?) = setDrawablePacked(drawable, 1)

fun TextView.setDrawableEndPacked(drawable: Drawable?) = setDrawablePacked(drawable, 2)

fun TextView.setDrawableBottomPacked(drawable: Drawable?) = setDrawablePacked(drawable, 3)

/**
 * Puts the drawable on one side (start, top, end, bottom) and, once laid out, moves it next to the
 * text instead of the view's edge, so text and drawable stay together when the view is larger.
 */
private fun TextView.setDrawablePacked(drawable: Drawable?, side: Int) {
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val drawables = compoundDrawablesRelative.copyOf()
    drawables[side] = drawable
    setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
    if (drawable == null) return
    doOnLayout {
        val textWidth = (0 until lineCount).maxOfOrNull { layout?.getLineWidth(it) ?: 0f } ?: paint.measureText(text.toString())
        val textHeight = (layout?.height ?: lineHeight).toFloat()
        val freeWidth = width - totalPaddingStart - totalPaddingEnd - textWidth
        val freeHeight = height - totalPaddingTop - totalPaddingBottom - textHeight
        val shift = when (side) {
            0 -> (freeWidth / 2).toInt()
            2 -> -(freeWidth / 2).toInt()
            1 -> (freeHeight / 2).toInt()
            else -> -(freeHeight / 2).toInt()
        }.coerceAtLeast(if (side == 0 || side == 1) 0 else Int.MIN_VALUE).coerceAtMost(if (side == 0 || side == 1) Int.MAX_VALUE else 0)
        if (side == 0 || side == 2) {
            drawable.setBounds(shift, 0, shift + drawable.intrinsicWidth, drawable.intrinsicHeight)
        } else {
            drawable.setBounds(0, shift, drawable.intrinsicWidth, shift + drawable.intrinsicHeight)
        }
        invalidate()
    }
}
