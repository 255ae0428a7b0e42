/*
 * Waits 500 ms, then on the main thread emits a view-focused accessibility event from the
 * skip-breaks button's root view.
 */
package ca.zenvazo.jasper.common.ui

import android.view.accessibility.AccessibilityEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun JasperMobilePlayerView.delayedSkipBreaksFocus() {
    delay(500)
    withContext(Dispatchers.Main) {
        binding.skipBreaksButton.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
