package com.evtara.media.articles.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.location.Location
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.window.DialogWindowProvider
import ca.zenvazo.jasper.api.capi.models.JasperLocation

/**
 * The Activity this context is, or wraps; null for a context of no Activity.
 */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * The orientation the article screens take by default: free on a tablet (600dp wide or more),
 * portrait on a phone.
 */
fun Context.getDefaultLayoutOrientation(): Int =
    if (resources.configuration.smallestScreenWidthDp >= 600) {
        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

/**
 * The same as getDefaultLayoutOrientation(), read as a property.
 */
val Context.defaultLayoutOrientation: Int
    @JvmName("defaultLayoutOrientationOf")
    get() = getDefaultLayoutOrientation()

/**
 * Whether the app shows its dark theme now.
 */
val Context.isInNightMode: Boolean
    get() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * The window this view is drawn in: a dialog's own window, or its Activity's.
 */
fun View.requireWindow(): Window =
    (parent as? DialogWindowProvider)?.window
        ?: (this as? DialogWindowProvider)?.window
        ?: context.getActivity()?.window
        ?: error("The view $this is in no window")

/**
 * Whether a screen reader (touch exploration) is on.
 */
fun AccessibilityManager.isTalkBackEnabled(): Boolean = isEnabled && isTouchExplorationEnabled

/**
 * This location as the player's request location.
 */
fun Location.toJasperLocation(): JasperLocation = JasperLocation(latitude, longitude)
