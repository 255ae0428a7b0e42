/*
 * Stand-in for the Composables Core dialog (com.composables:core, whose Android build the registry doesn't
 * serve): a state that says whether the dialog shows, a dialog window over the screen while it does
 * (dismissed by back or a tap outside), and its panel. Only the members the article gallery calls.
 */
package com.composables.core

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties

class DialogState(initiallyVisible: Boolean) {
    var visible by mutableStateOf(initiallyVisible)
}

@Composable
fun rememberDialogState(initiallyVisible: Boolean = false): DialogState = remember { DialogState(initiallyVisible) }

@Composable
fun Dialog(state: DialogState, onDismiss: () -> Unit = {}, content: @Composable () -> Unit) {
    if (state.visible) {
        androidx.compose.ui.window.Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false),
            content = content,
        )
    }
}

@Composable
fun DialogPanel(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier) { content() }
}
