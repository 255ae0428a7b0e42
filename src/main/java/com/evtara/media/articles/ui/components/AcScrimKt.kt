/*
 * Draws a full-screen overlay in the given color that fades in and out with visible. While it is
 * shown, it closes on a tap or through the accessibility click action. Each change of visibility
 * also restyles the system bar icons, and hiding the overlay triggers a haptic pulse.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.core.view.WindowCompat

import com.evtara.media.articles.extensions.requireWindow
import com.evtara.media.articles.localization.AcKWordTranslation
import com.dralanor.trikot.kword.KWord

@Composable
fun AcScrim(color: Color, onClose: () -> Unit, visible: Boolean) {
    // An unspecified color returns before anything else runs, so no drawing, input handling or bar
    // styling happens.
    if (color == Color.Unspecified) return
    val alpha = animateFloatAsState(
        if (visible) 1f else 0f,
        animationSpec = tween()
    )
    // When hidden, the plain Modifier keeps the fading overlay from catching taps or being
    // announced.
    val tapAndSemanticsModifier = if (visible) {
        Modifier
            .pointerInput(onClose) {
                detectTapGestures(onTap = { onClose() })
            }
            .semantics(mergeDescendants = true) {
                traversalIndex = 1f // Make sure screen-reader will read it at the end
                contentDescription = KWord.get(AcKWordTranslation.AC_CLOSE)
                // Returning true reports the accessibility action as handled.
                onClick(action = {
                    onClose()
                    true
                })
            }
    } else {
        Modifier
    }
    applyStatusBarStyle(visible)
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .then(tapAndSemanticsModifier)
    ) {
        drawRect(color, alpha = alpha.value.coerceIn(0f, 1f))
    }
}

@Composable
private fun applyStatusBarStyle(visible: Boolean) {
    val view = LocalView.current
    val haptic = LocalHapticFeedback.current
    // Reruns on each visibility change. The haptic pulse also fires at first composition if the
    // overlay starts hidden.
    LaunchedEffect(haptic, visible) {
        if (!visible) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
        // Edit mode has no real window, so the window lookup is skipped there.
        if (!view.isInEditMode) {
            val window = view.requireWindow()
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            // A visible overlay sets both flags to false, and hiding it sets them back to true.
            windowInsetsController.isAppearanceLightStatusBars = !visible
            windowInsetsController.isAppearanceLightNavigationBars = !visible
        }
    }
}
