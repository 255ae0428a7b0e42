/*
 * Links an editable list's accessibility model to Android: screen reader state flows from Compose
 * into the model, and the model's announcements flow out through the current View, each in its own
 * effect that runs while this stays composed.
 */
package com.evtara.media.news.android.ui.editablelist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalView

import com.evtara.media.news.android.extensions.collectIsTalkbackEnabledAsState
import com.evtara.media.news.android.ui.shared.rememberAccessibilityManager
import com.evtara.media.news.viewmodel.editablelist.EditableListAccessibility

@Composable
fun EditableListAccessibility(accessibility: EditableListAccessibility) {
    val isScreenReaderOn by collectIsTalkbackEnabledAsState()
    val accessibilityManager = rememberAccessibilityManager()
    val view = LocalView.current

    LaunchedEffect(accessibility) {
        snapshotFlow { isScreenReaderOn }.collect {
            accessibility.isVoiceOverEnabled.value = it
        }
    }

    LaunchedEffect(accessibility, accessibilityManager) {
        // Announcements that arrive while the manager is null or disabled are consumed and
        // dropped, not queued.
        accessibility.accessibilityAnnouncement.collect { announcement ->
            if (accessibilityManager?.isEnabled == true) {
                // Emit announcement through the View available in Compose
                accessibilityManager.interrupt()
                view.announceForAccessibility(announcement)
            }
        }
    }
}
