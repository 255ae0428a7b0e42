/*
 * Renders a PilotButton whose content is plain text as an outlined retry button with a transparent
 * fill, a thin secondary-coloured border and a minimum width. Clicking it runs the button's
 * action, and the label re-renders whenever the content state changes.
 */
package com.evtara.media.news.android.ui.shared.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.PilotButton

@Composable
fun RetryButton(button: PilotButton<String>, modifier: Modifier = Modifier) {
    // The disabled colours are set equal to the enabled ones, so a disabled button would look
    // exactly like an active one.
    OutlinedButton(
        modifier = modifier.widthIn(min = 142.dp),
        onClick = button.action,
        shape = RoundedCornerShape(5.dp),
        colors = ButtonColors(
            containerColor = Color.Transparent,
            contentColor = NewsTheme.colors.textSecondary,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = NewsTheme.colors.textSecondary
        ),
        border = BorderStroke(1.dp, NewsTheme.colors.borderSecondary),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp)
    ) {
        // The label is read from the content state here, so any change to the text recomposes only
        // this content lambda.
        val text by button.content.collectAsState()
        Text(
            text = text,
            color = NewsTheme.colors.textSecondary,
            style = NewsTheme.typography.button,
        )
    }
}
