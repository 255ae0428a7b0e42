package com.evtara.media.um.utils

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.displayCutout
import androidx.core.view.WindowInsetsCompat.Type.ime
import androidx.core.view.WindowInsetsCompat.Type.systemBars
import com.evtara.media.um.android.R
import com.dralanor.coffeeshop.extensions.resColor

/**
 * Pads this view by the system bars (and the keyboard when [includeIme]); with [consumeInsets] the
 * insets stop here, otherwise they go on to the children too.
 */
fun View.applyUMWindowInsets(includeIme: Boolean = true, consumeInsets: Boolean = true) =
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsetsCompat ->
        val insets = if (includeIme) {
            windowInsetsCompat.getInsets(
                systemBars() or displayCutout() or ime()
            )
        } else {
            windowInsetsCompat.getInsets(
                systemBars() or displayCutout()
            )
        }
        // Replaces any padding set on the view with the inset sizes.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        // Consuming stops the insets from reaching child views, so they do not pad themselves a
        // second time.
        if (consumeInsets) WindowInsetsCompat.CONSUMED else windowInsetsCompat
    }

/**
 * The same as view.applyUMWindowInsets(), for callers that pass the view.
 */
fun applyUMWindowInsets(view: View) = view.applyUMWindowInsets()

fun ComponentActivity.enableUMEdgeToEdge() =
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(
            lightScrim = resColor(R.color.um_status_bar_color),
            darkScrim = resColor(R.color.um_status_bar_color),
        ),
        navigationBarStyle = SystemBarStyle.auto(
            lightScrim = resColor(R.color.um_navigation_bar_color),
            darkScrim = resColor(R.color.um_navigation_bar_color),
        ),
    )
