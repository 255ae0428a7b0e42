package com.evtara.media.articles.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * Composable that draws a [PilotButton] (used as navigate up button) as an [IconButton]
 * showing the button's image content.
 *
 * @param button the navigate up button to draw
 */
@Composable
fun AcNavigateUpButton(
    button: PilotButton<PilotLocalImageContent>,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = button.action,
        modifier = modifier,
    ) {
        // Collected inside the button content, so content updates recompose only the icon.
        val content by button.content.collectAsState()
        // The theme tint replaces the image's own colours. The content's description is what
        // accessibility services announce.
        Icon(
            painter = pilotImageResourcePainter(content.imageResource),
            contentDescription = content.contentDescription,
            tint = ArticleTheme.colors.primaryImageTintColor,
        )
    }
}
