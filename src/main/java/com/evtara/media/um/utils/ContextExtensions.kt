package com.evtara.media.um.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dralanor.trikot.viewmodels.properties.Color

/**
 * A color of the resources, as the view models carry colors.
 */
fun Context.getCommonColorFromResource(@ColorRes colorRes: Int): Color {
    val argb = ContextCompat.getColor(this, colorRes)
    return Color(
        red = android.graphics.Color.red(argb),
        green = android.graphics.Color.green(argb),
        blue = android.graphics.Color.blue(argb),
        alpha = android.graphics.Color.alpha(argb) / 255f,
    )
}
