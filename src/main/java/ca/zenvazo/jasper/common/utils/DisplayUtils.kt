package ca.zenvazo.jasper.common.utils

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager

/** Sizes of the device's screen. */
object DisplayUtils {
    /** The bounds of the window's display area, in pixels. */
    fun getDisplayRect(context: Context): Rect {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && windowManager != null) {
            Rect(windowManager.currentWindowMetrics.bounds)
        } else {
            val metrics = context.resources.displayMetrics
            Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
    }
}
