/*
 * Draws a feed call-to-action card in Compose: a rounded, bordered box with a solid color or
 * remote image background and a centered column holding an optional title, icon and body text
 * above a button. The background is read twice. The modifier chain fills the color case, and the
 * box body stacks the image case under the column. The column sets the card's size, and the image
 * then stretches to fill it.
 */
package com.evtara.media.news.android.ui.feed.content.calltoaction

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.extensions.asColor
import com.evtara.media.news.android.extensions.asImage
import com.evtara.media.news.android.extensions.size
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.components.Background
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.coil3.PilotResizableRemoteImage
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun CallToActionView(action: FeedContent.CallToAction, modifier: Modifier = Modifier) {
    // The pairs give 22.dp at the tablet threshold and 18.dp from 0.dp upward. The result pads the
    // whole column, not the outer box.
    val padding = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to 22.dp,
        0.dp to 18.dp,
    )

    // Clip comes first so the image child is also cut to the 8.dp corners. Border wraps the later
    // modifiers, so its stroke draws on top of the background and the image. For an image
    // background the fill gets Color.Unspecified, and Compose's background draws nothing for an
    // unspecified color.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, NewsTheme.colors.borderCallToAction, RoundedCornerShape(8.dp)) // border is inside (similar to SVG stroke)
            .background(when (val background = action.background) {
                               is Background.Color -> background.color.asColor()
                               else -> Color.Unspecified
                           }, RoundedCornerShape(8.dp))
            .clearAndSetAccessibility(action.accessibilityInfo)
    ) {
        // The Color branch is empty because the modifier chain above already painted that color.
        when (val background = action.background) {
            is Background.Image -> {
                // matchParentSize fills the box's bounds without adding to them, so the card's
                // height comes only from the column.
                PilotResizableRemoteImage(remoteImage = background.image.asImage(), modifier = Modifier.matchParentSize())
            }
            is Background.Color -> {}
        }

        // spacedBy puts 12.dp only between children that are actually emitted. A missing title,
        // icon or text therefore leaves no empty gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null title emits nothing, so the column starts with the icon or the text instead.
            action.title?.let { titleText ->
                Text(
                    text = titleText,
                    style = NewsTheme.typography.headline4,
                    color = NewsTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                )
            }

            // The icon's size comes from its own constraint through the project's size extension,
            // not from a fixed dp.
            action.icon?.let { icon ->
                PilotResizableRemoteImage(remoteImage = icon.image.asImage(), modifier = Modifier.size(icon.constraint))
            }

            action.text?.let { remoteText ->
                Text(
                    text = remoteText,
                    style = NewsTheme.typography.body1,
                    color = NewsTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                )
            }

                // The button is always emitted. This content lambda replaces the button's own
                // content with a bordered row.
                PilotButton(
                    button = action.button,
                    content = { button ->
                        // Custom button content: bordered row with text and optional tinted icon
                        Row(
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = NewsTheme.colors.borderButtonSelected,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The label comes first in the row, so the optional icon always trails
                            // it.
                            Text(
                                text = button.text,
                                style = NewsTheme.typography.button,
                                color = NewsTheme.colors.textPrimary
                            )
                            // The icon is fixed at 11.dp and tinted to the text color to match the
                            // label. Its null contentDescription keeps it out of accessibility.
                            button.image?.let { icon ->
                                Image(
                                    painter = pilotImageResourcePainter(icon.imageResource),
                                    contentDescription = null,
                                    modifier = Modifier.size(11.dp),
                                    colorFilter = ColorFilter.tint(NewsTheme.colors.textPrimary)
                                )
                            }
                        }
                    },
                )


        }
    }
}
