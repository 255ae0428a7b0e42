/*
 * Draws a feed section title as a PilotButton marked as an accessibility heading, with the
 * button's title and image row replaced by a custom Row. The Row puts the title text and an
 * optional image 6dp apart and places them horizontally by the title's own alignment. The caller's
 * color styles the text, and imageTintColor decides whether the image shares that color or takes
 * the theme's navigation icon color.
 */
package com.evtara.media.news.android.ui.feed.content.sectiontitle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.extensions.toHorizontalAlignment
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * The color parameter defaults to the theme title color and also becomes the image tint when the
 * image is the big right chevron.
 */
@Composable
fun FeedSectionTitle(
    title: FeedContent.SectionTitle,
    modifier: Modifier = Modifier,
    color: Color = NewsTheme.colors.textTitle,
) {
    // The heading semantics sit on the button's modifier with mergeDescendants set to false, so
    // screen readers can treat the title as a heading.
    PilotButton(
        title = title.title,
        modifier = modifier
            .semantics(mergeDescendants = false) { heading() },
        titleImageRowContent = { _, content ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 6.dp,
                    alignment = title.alignment.toHorizontalAlignment(),
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = content.text,
                    color = color,
                    style = NewsTheme.typography.headline2,
                )
                // When the content has no image, only the text is drawn and the Row holds a single
                // child.
                content.image?.let { imageContent ->
                    Image(
                        painter = imageContent.imageResource.pilotImageResourcePainter(),
                        contentDescription = imageContent.contentDescription,
                        colorFilter = ColorFilter.tint(
                            color = imageContent.imageResource.imageTintColor(color),
                        ),
                    )
                }
            }
        },
    )
}

// The chevron icon takes the title color; any other icon uses the navigation icon color.
@Composable
private fun PilotImageResource.imageTintColor(color: Color) =
    if (this == NewsImageResource.BIG_RIGHT_CHEVRON_ICON) {
        color
    } else {
        NewsTheme.colors.imageNavIcon
    }
