/*
 * Draws an outlined button from a PilotButton. A click calls the button's action, and the label
 * plus an optional trailing icon come from the button's content state. The content is read inside
 * the button's content lambda, so a new content value recomposes only the label and icon. The
 * shape, border, padding and colours are fixed from NewsTheme, and the caller's modifier is passed
 * straight to OutlinedButton.
 */
package com.evtara.media.news.android.ui.shared.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun NewsOutlinedTextImageButton(
    button: PilotButton<PilotTextImageContent>,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(
        onClick = button.action,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, NewsTheme.colors.borderButton),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
    ) {
        // collectAsState with no initial value reads the current value of a StateFlow, so the
        // first frame already shows real content. Each new emission replaces the text and the
        // image together.
        val content by button.content.collectAsState()
        Text(
            text = content.text,
            color = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.button,
        )
        // When image is null, only the text is shown. Otherwise the icon follows the text with a
        // 4dp gap. The tint replaces the image's own colours with imagePrimary, and its content
        // description comes from the content itself.
        content.image?.let {
            Image(
                painter = pilotImageResourcePainter(it.imageResource),
                contentDescription = it.contentDescription,
                modifier = Modifier.padding(start = 4.dp),
                colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary),
            )
        }
    }
}
