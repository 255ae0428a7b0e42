/*
 * Provides composable helpers that look up Android system services from the current Context and
 * cache the result until the Context changes.
 */
package com.evtara.media.articles.ui.components

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun rememberAccessibilityManager(): AccessibilityManager? {
    val context = LocalContext.current
    return remember(context) {
        // The safe cast yields null when the returned service is not an AccessibilityManager.
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    }
}

@Composable
internal inline fun <reified T> rememberRequiredService(serviceName: String): T? {
    val context = LocalContext.current
    return remember(context) {
        context.getSystemService(serviceName) as? T
    }
}
