/*
 * Renders a PilotButton as a tappable tag-coloured surface whose label text, and optional trailing
 * image, come from the button's content state. The button's action is invoked on click, and both
 * the text and the image re-render whenever that content state emits a new value.
 */
package com.evtara.media.news.android.ui.shared.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun NewsSurfaceButton(button: PilotButton<PilotTextImageContent>, modifier: Modifier = Modifier) {
    // The override applies only inside this block, so the 38.dp minimum below is what sets the
    // touch height rather than the larger Material default.
    CompositionLocalProvider(
        // Removes the minimum touch target size that Material 3 enforces by default
        LocalMinimumInteractiveComponentSize provides 0.dp
    ) {
        // The semantics modifier tags the surface as a button for accessibility services, and
        // heightIn keeps it at least 38.dp tall even if the inner row ends up shorter.
        Surface(
            modifier = modifier
                .semantics { role = Role.Button }
                .heightIn(min = 38.dp),
            color = NewsTheme.colors.backgroundTag,
            onClick = button.action
        ) {
            // The row enforces the standard Material button minimum width and height before
            // padding is applied, then centres the text and icon as a single group.
            Row(
                modifier = Modifier
                    .defaultMinSize(
                        minWidth = ButtonDefaults.MinWidth, minHeight = ButtonDefaults.MinHeight
                    )
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // collectAsState subscribes for the lifetime of this composition, so a new text or
                // image value recomposes only the row contents.
                val content by button.content.collectAsState()
                Text(
                    text = content.text,
                    style = NewsTheme.typography.button,
                    color = NewsTheme.colors.textTagAndDuration
                )
                // When the content has no image, only the text is shown; otherwise the icon sits
                // 4.dp after the text and is tinted with the text colour.
                content.image?.let {
                    Image(
                        modifier = Modifier.padding(start = 4.dp),
                        painter = pilotImageResourcePainter(it.imageResource),
                        contentDescription = it.contentDescription,
                        colorFilter = ColorFilter.tint(NewsTheme.colors.textTagAndDuration)
                    )
                }
            }
        }
    }
}
