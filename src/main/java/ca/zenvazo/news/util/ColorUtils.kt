/*
 * Formats colors as six-digit hex strings, either from a color int or from a color resource
 * resolved through the context.
 */
package ca.zenvazo.news.util

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import kotlin.jvm.JvmStatic

object ColorUtils {
    @JvmStatic
    fun toHex(@ColorInt colorInt: Int): String {
        // Drops the alpha byte, so 0x80FF0000 becomes "#FF0000".
        val mask = colorInt and 0x00FFFFFF

        return String.format("#%06X", mask)
    }

    @JvmStatic
    fun toHex(context: Context, @ColorRes colorRes: Int): String {
        return toHex(ContextCompat.getColor(context, colorRes))
    }
}
