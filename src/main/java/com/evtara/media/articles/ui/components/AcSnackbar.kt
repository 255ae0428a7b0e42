/*
 * Displays toast content published on a StateFlow as Material 3 snackbars. AcSnackbarHost collects
 * the flow and wraps each non-null value in AcToastSnackbarVisuals before showing it on the
 * SnackbarHostState. AcSnackbar then casts the visuals back to read the content. A null value
 * dismisses whatever snackbar is on screen. The snackbar body is the content's tinted image and
 * message, plus a close button wired to the content's dismiss callback.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.toast.AcToastContent
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AcToastSnackbarVisuals

@Composable
internal fun AcSnackbarHost(
    flow: StateFlow<AcToastContent?>,
    modifier: Modifier = Modifier,
    state: SnackbarHostState = remember { SnackbarHostState() }
) {
    LaunchedEffect(flow, state) {
        // Holds the coroutine showing the current snackbar, so that a newer emission can cancel it
        // before anything else is shown.
        var currentJob: Job? = null
        // Each emission first cancels the previous show job. showSnackbar is suspended until that
        // snackbar leaves, so cancelling it stops a stale toast from blocking the new one and
        // skips its dismiss callback.
        flow.collect { content ->
            currentJob?.cancel()
            if (content != null) {
                currentJob = launch {
                    val result = state.showSnackbar(
                        AcToastSnackbarVisuals(content)
                    )
                    // Only a Dismissed result calls the content's dismiss callback, so the toast
                    // source learns that the toast went away on its own or by swipe.
                    if (result == SnackbarResult.Dismissed) {
                        content.dismiss()
                    }
                }
            } else {
                // A null emission clears the visible snackbar. The host keeps no pending content
                // for this case.
                state.currentSnackbarData?.dismiss()
            }
        }
    }

    SnackbarHost(
        hostState = state,
        modifier = modifier,
        snackbar = {
            AcSnackbar(it)
        }
    )
}

@Composable
internal fun AcSnackbar(data: SnackbarData, modifier: Modifier = Modifier) {
    // The cast requires that every snackbar shown on this host's state carries
    // AcToastSnackbarVisuals; any other visuals type makes it throw.
    val content = (data.visuals as AcToastSnackbarVisuals).content
    Snackbar(
        modifier = modifier.padding(12.dp),
        dismissAction = { DismissAction(content) },
        content = { ToastContentRow(content = content) },
        containerColor = ArticleTheme.colors.backgroundSnackbar,
        shape = RoundedCornerShape(8.dp)
    )
}

@Composable
private fun ToastContentRow(content: AcToastContent) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        VMDImage(
            content.image,
            colorFilter = ColorFilter.tint(ArticleTheme.colors.primary)
        )
        VMDText(
            viewModel = content.message,
            color = ArticleTheme.colors.primaryText,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            style = ArticleTheme.typography.primary
        )
    }
}

@Composable
private fun DismissAction(content: AcToastContent) {
    IconButton(onClick = content.dismiss) {
        CloseIconContent()
    }
}
