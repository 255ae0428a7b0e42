/*
 * Shows toast messages from a StateFlow as Material 3 snackbars. NewsSnackbarHost collects the
 * flow and wraps each non-null ToastContent in ToastSnackbarVisuals. It hands that to
 * SnackbarHostState.showSnackbar, and SnackbarHost draws each entry through NewsSnackbar, which
 * casts the visuals back to reach the content. The action button reports through the snackbar
 * data, so the host's coroutine gets the result and runs the button action. The dismiss icon calls
 * the content's dismiss directly, and a null value in the flow dismisses whatever snackbar is
 * showing.
 */
package com.evtara.media.news.android.ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.R
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.components.ToastContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.material3.PilotRichText

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import unnamed.ToastSnackbarVisuals

@Composable
fun NewsSnackbarHost(flow: StateFlow<ToastContent?>, modifier: Modifier = Modifier, state: SnackbarHostState = remember { SnackbarHostState() }) {
    // Keyed on flow and state, so passing a different flow or host state cancels this collection
    // and starts a new one.
    LaunchedEffect(flow, state) {
        var currentJob: Job? = null
        flow.collect {
            // showSnackbar suspends until its snackbar leaves, and cancelling that call removes
            // the snackbar. A new value therefore replaces the current toast instead of waiting in
            // the host's queue behind it.
            currentJob?.cancel()
            if (it != null) {
                currentJob = launch {
                    // A cancelled job throws before this when is reached, so a toast replaced by a
                    // newer value gets neither its dismiss nor its button action.
                    when (state.showSnackbar(ToastSnackbarVisuals(it))) {
                        SnackbarResult.Dismissed -> it.dismiss()
                        SnackbarResult.ActionPerformed -> it.button?.action?.invoke()
                    }
                }
            } else {
                // Clears any snackbar still shown, which covers one placed in the state by another
                // caller.
                state.currentSnackbarData?.dismiss()
            }
        }
    }
    SnackbarHost(
        hostState = state,
        modifier = modifier,
        snackbar = { NewsSnackbar(it) }
    )
}

@Composable
private fun ToastMessageRow(content: ToastContent) {
    // When content.icon is present, the icon is tinted with imagePrimary and placed 12 dp before
    // the message.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        val icon = content.icon
        if (icon != null) {
            Image(
                painter = pilotImageResourcePainter(icon.imageResource),
                contentDescription = icon.contentDescription,
                colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary)
            )
        }
        PilotRichText(
            text = content.message,
            style = NewsTheme.typography.body2
        )
    }
}

@Composable
private fun DismissButton(content: ToastContent) {
    // The dismiss icon calls content.dismiss itself rather than SnackbarData.dismiss. The snackbar
    // stays up until the flow emits a new value or null.
    IconButton(onClick = content.dismiss) {
        Icon(
            painter = painterResource(id = R.drawable.ic_dismiss_24),
            contentDescription = null
        )
    }
}

@Composable
private fun ActionButton(content: ToastContent, data: SnackbarData) {
    // Nothing is drawn when the content has no button. The click goes through performAction so
    // showSnackbar returns ActionPerformed and the host runs the action.
    content.button?.let { button ->
        TextButton(
            onClick = { data.performAction() },
            colors = ButtonDefaults.textButtonColors(contentColor = NewsTheme.colors.imagePrimary)
        ) {
            ActionButtonContent(button)
        }
    }
}

@Composable
private fun RowScope.ActionButtonContent(button: PilotButton<PilotTextImageContent>) {
    // The button content is collected as state, so its label and optional icon recompose if the
    // button updates while shown.
    val content by button.content.collectAsState()
    Text(text = content.text)
    val image = content.image
    if (image != null) {
        Icon(
            painter = pilotImageResourcePainter(image.imageResource),
            contentDescription = image.contentDescription
        )
    }
}

@Composable
fun NewsSnackbar(data: SnackbarData, modifier: Modifier = Modifier) {
    // The cast throws ClassCastException for any SnackbarVisuals that is not a
    // ToastSnackbarVisuals, such as one shown on a shared state by another caller.
    val content = (data.visuals as ToastSnackbarVisuals).content
    Snackbar(
        modifier = modifier
            .padding(12.dp)
            .clearAndSetAccessibility(content.pilotAccessibilityInfo),
        action = { ActionButton(content, data) },
        dismissAction = { DismissButton(content) },
        shape = RoundedCornerShape(8.dp),
        containerColor = NewsTheme.colors.backgroundDataAndHighlight,
        contentColor = NewsTheme.colors.textPrimary,
        content = { ToastMessageRow(content) }
    )
}
