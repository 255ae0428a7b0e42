/*
 * Converts sizes between dp, px and sp using the system display metrics rather than any activity's
 * metrics.
 */
@file:JvmName("FloatExtensionsKt")

package ca.zenvazo.jasper.common.utils

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * toInt truncates, so 3 dp at density 1.5 gives 4.5 px, returned as 4.
 */
val Int.dpToPx: Int
  get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

val Float.dpToPx: Float
  get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

val Int.pxToDp: Int
  get() = (this / Resources.getSystem().displayMetrics.density).roundToInt()

val Float.pxToSp: Float
  get() = when {
    // From API 34, deriveDimension accounts for nonlinear font scaling; older versions divide by
    // the linear scaledDensity.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
        TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)
    }
    else -> this / Resources.getSystem().displayMetrics.scaledDensity
}

/** The dpToPx conversion in the call form some views use. */
@JvmName("dpToPxOf")
fun Float.getDpToPx(): Float = dpToPx

@JvmName("dpToPxOf")
fun Int.getDpToPx(): Int = dpToPx
