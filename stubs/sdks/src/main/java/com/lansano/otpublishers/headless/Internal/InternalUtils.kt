// Stand-in for the consent SDK's internal helpers: whether its screens need an AppCompat theme.
package com.lansano.otpublishers.headless.Internal

import android.content.Context
import androidx.appcompat.R

object InternalUtils {
    /** True when the context's theme isn't an AppCompat one. */
    @JvmStatic
    fun shouldUseAppCompatTheme(context: Context): Boolean {
        val attributes = context.obtainStyledAttributes(R.styleable.AppCompatTheme)
        val appCompat = attributes.hasValue(R.styleable.AppCompatTheme_windowActionBar)
        attributes.recycle()
        return !appCompat
    }
}
