package com.evtara.media.news.android.ui.breakingnews

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageContent
import com.evtara.media.news.viewmodel.preview.BreakingNewsPreview
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.material3.PilotRichText as PilotRichTextComposable

import kotlinx.coroutines.flow.StateFlow

/**
 * Collects the current breaking news message and animates the strip between empty and shown; pass
 * a flow that emits null to hide it.
 */
@Composable
fun BreakingNews(
    flow: StateFlow<BreakingNewsMessageContent?>,
    modifier: Modifier = Modifier
) {
    // collectAsState starts from the StateFlow's current value and recomposes this function on
    // each new emission.
    val content = flow.collectAsState().value

    // The new content slides in downward while the old slides out upward. contentKey puts every
    // non-null message under the same key, so only the null-to-message and message-to-null changes
    // run the slide; replacing one message with another updates the row in place.
    AnimatedContent(
        targetState = content,
        modifier = modifier,
        transitionSpec = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Down,
            ) togetherWith slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Up
            )
        },
        label = "BreakingNewsAnimatedContent",
        contentKey = { it != null }
    ) {
        // An empty zero-height box stands in while there is no message
        if (it == null) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(0.dp))
        } else {
            BreakingNewsItem(content = it)
        }
    }
}

/**
 * Renders BreakingNewsItem directly instead of BreakingNews, so the preview shows a fixed message
 * without a flow or the slide animation.
 */
@DevicePreviews
@Composable
fun BreakingNewsPreview() {
    NewsThemePreview {
        BreakingNewsItem(content = BreakingNewsPreview.breakingNewsMessage())
    }
}

/**
 * Lays out one message as a full-width row: rich text on the left and a dismiss icon button on the
 * right.
 */
@Composable
private fun BreakingNewsItem(content: BreakingNewsMessageContent) {
    // Modifier order matters: clickable comes before background and padding, so the whole row,
    // padding included, takes the tap. With no action the row is disabled, and the empty lambda
    // only meets onClick's non-null type.
    Row(
        modifier = Modifier
            .clickable(enabled = content.action != null, onClick = content.action ?: {})
            .fillMaxWidth()
            .background(NewsTheme.colors.backgroundBreakingNews)
            .padding(12.dp)
            .clearAndSetAccessibility(content.accessibilityInfo),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text all the width left after the icon button, so long messages
        // wrap instead of pushing the button out of the row.
        PilotRichTextComposable(
            content.message,
            modifier = Modifier.weight(1f),
            color = NewsTheme.colors.onBackgroundBreakingNews,
            style = NewsTheme.typography.body2,
            inlineContent = rememberInlineImageContent(NewsTheme.typography.body2.fontSize)
        )
        IconButton(
            onClick = content.dismissButton.action,
            modifier = Modifier.align(Alignment.CenterVertically),
        ) {
            // The dismiss button's content flow must hold a PilotLocalImageContent here; any other
            // type makes this cast throw.
            val imageContent =
                content.dismissButton.content.collectAsState().value as PilotLocalImageContent
            // The 12.dp icon is drawn inside the larger IconButton, so the tap area stays bigger
            // than the visible glyph.
            Icon(
                painter = pilotImageResourcePainter(imageContent.imageResource),
                contentDescription = imageContent.contentDescription,
                modifier = Modifier
                    .size(12.dp),
                tint = NewsTheme.colors.onBackgroundBreakingNews
            )
        }
    }
}

/**
 * Returns a function that builds an inline slot for each rich-text image. remember is keyed on
 * fontSize, so the function is rebuilt only when the text size changes. Each slot is 1.5 times as
 * wide as the font is high; for example, a 14sp font gives a 21sp by 14sp slot, centred on the
 * text line.
 */
@Composable
private fun rememberInlineImageContent(fontSize: TextUnit) = remember(fontSize) {
    { image: PilotRichText.Content.Image ->
        InlineTextContent(
            placeholder = Placeholder(
                width = fontSize * 1.5f,
                height = fontSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            // ContentScale.Inside only scales an image down to fit the slot, never up. The tint
            // gives it the same colour as the message text, and with a null contentDescription it
            // has no text of its own for accessibility services.
            Image(
                painter = pilotImageResourcePainter(image.image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(NewsTheme.colors.onBackgroundBreakingNews)
            )
        }
    }
}
