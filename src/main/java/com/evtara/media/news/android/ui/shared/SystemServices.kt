/*
 * Looks up Android system services from the current context and remembers them, fetching them
 * again only when the context changes.
 */
package com.evtara.media.news.android.ui.shared

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberAccessibilityManager(): AccessibilityManager? {
    val context = LocalContext.current
    return remember(context) {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    }
}

@Composable
inline fun <reified T> rememberRequiredService(name: String): T {
    val context = LocalContext.current
    // Because T is reified, this cast is checked, so a service of another type throws rather than
    // yielding null.
    return remember(context) { context.getSystemService(name) as T }
}
