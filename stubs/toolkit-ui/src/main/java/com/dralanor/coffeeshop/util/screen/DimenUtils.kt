// Stand-in for the toolkit's screen size helper: written from its callers in this project.
package com.dralanor.coffeeshop.util.screen

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/** Screen sizes in pixels: the whole display (real), and the part apps draw in. */
object DimenUtils {
    private fun display(context: Context) = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    @Suppress("DEPRECATION")
    private fun realSize(context: Context) = Point().also { display(context).getRealSize(it) }

    @JvmStatic
    fun getRealScreenWidth(context: Context): Int = realSize(context).x

    @JvmStatic
    fun getRealScreenHeight(context: Context): Int = realSize(context).y

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
