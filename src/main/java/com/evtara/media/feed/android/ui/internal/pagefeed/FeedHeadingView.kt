/*
 * Renders a feed section heading in Compose. FeedHeadingView picks a layout from the
 * HeadingContent variant: a lone title for SimpleHeading, or a FlowRow for ListHeading. In that
 * row a clickable title block comes first, then an optional sponsorship block. TitleText sets its
 * font size from theme width thresholds. Every text gets a loading placeholder driven by the same
 * isLoading flag.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.HeadingContent
import com.evtara.media.feed.viewmodel.content.SponsorshipContent
import com.evtara.media.utils.extensions.loadingPlaceholder
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
internal fun FeedHeadingView(
    content: HeadingContent,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    titleColor: Color = FeedTheme.colors.primaryText,
    chevronSize: Dp = 14.dp,
    chevronTint: Color = FeedTheme.colors.primaryText,
) {
    // SimpleHeading uses only modifier and isLoading, so titleColor, chevronSize and chevronTint
    // have no effect on that branch.
    when (content) {
        is HeadingContent.SimpleHeading -> TitleText(content.title, modifier, isLoading)
        is HeadingContent.ListHeading -> ListHeadingView(
            heading = content,
            isLoading = isLoading,
            modifier = modifier.semantics {
                // Marks the whole row as a heading. The description is set only when both
                // accessibilityInfo and its label are non-null; otherwise the children's semantics
                // stay as they are.
                heading()
                content.accessibilityInfo?.label?.let { contentDescription = it }
            },
            titleColor = titleColor,
            chevronSize = chevronSize,
            chevronTint = chevronTint,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ListHeadingView(
    heading: HeadingContent.ListHeading,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    titleColor: Color,
    chevronSize: Dp,
    chevronTint: Color,
) {
    // The title block, spacer and sponsorship are three flow items. When they fit on one line,
    // SpaceBetween pushes the sponsorship to the trailing edge. When they don't, the later items
    // wrap onto a new line.
    FlowRow(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.Top,
    ) {
        // clearAndSetSemantics drops the semantics of the title, subtitle and chevron inside this
        // row, so only the heading flag and the label are exposed. With no label, the row reads as
        // a heading with no text.
        Row(
            modifier = Modifier
                .clickable(heading.titleAction)
                .clearAndSetSemantics {
                    this.heading()
                    heading.accessibilityInfo?.label?.let { contentDescription = it }
                },
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column the width left after the chevron and the 6.dp gap,
            // which keeps the chevron at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                heading.title?.let {
                    TitleText(it, isLoading = isLoading, color = titleColor)
                }

                heading.subtitle?.let {
                    Text(
                        it,
                        modifier = Modifier.loadingPlaceholder(isLoading, color = FeedTheme.colors.onPrimaryBackground),
                        style = FeedTheme.typography.alternate,
                        color = FeedTheme.colors.primaryText,
                        fontSize = 16.sp,
                    )
                }
            }

            // The chevron is drawn as a square of chevronSize and tinted with chevronTint,
            // whatever colours the resource has.
            heading.chevronImage?.let { chevronImage ->
                Image(
                    painter = pilotImageResourcePainter(chevronImage.imageResource),
                    contentDescription = chevronImage.contentDescription,
                    modifier = Modifier.size(chevronSize),
                    colorFilter = ColorFilter.tint(chevronTint),
                )
            }
        }

        // When it stays on the same line, this spacer sits between the title block and the
        // sponsorship and adds 8.dp beside the SpaceBetween gaps.
        Spacer(Modifier.width(8.dp))

        heading.sponsorship?.let {
            SponsorshipView(it, isLoading = isLoading)
        }
    }
}

@Composable
private fun TitleText(text: String, modifier: Modifier = Modifier, isLoading: Boolean, color: Color = FeedTheme.colors.primaryText) {
    // Each theme width is paired with a font size, and the 0.dp pair is the fallback. The portrait
    // and fallback sizes are both 20.sp, so only the landscape pair changes the result, to 28.sp.
    val fontSize = valueWithWidthThresholds(
        FeedTheme.dimensions.tablet10InchesLandscape to 28.sp,
        FeedTheme.dimensions.tablet10InchesPortrait to 20.sp,
        0.dp to 20.sp,
    )

    Text(
        text = text,
        modifier = modifier.loadingPlaceholder(isLoading, color = FeedTheme.colors.onPrimaryBackground),
        style = FeedTheme.typography.alternateExtraBold,
        color = color,
        fontSize = fontSize,
    )
}

@Composable
private fun SponsorshipView(
    content: SponsorshipContent,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    // When onClick is null the modifier is passed on unchanged, so the sponsorship row is not
    // clickable at all.
    Row(
        modifier = modifier
            .clearAndSetAccessibility(content.accessibilityInfo)
            .let { base -> content.onClick?.let { onClick -> base.clickable(onClick = onClick) } ?: base },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The text is centred vertically on its own, overriding the row's Top alignment.
        content.text?.let { text ->
            Text(
                text = text,
                modifier = Modifier
                    .loadingPlaceholder(isLoading, color = FeedTheme.colors.onPrimaryBackground)
                    .align(Alignment.CenterVertically),
                style = FeedTheme.typography.primary,
                color = FeedTheme.colors.primaryText,
                fontSize = 10.sp,
            )
        }

        // The logo may be at most 96.dp wide and is always 36.dp tall, so wide logos are held
        // within that box.
        content.logo?.let { logo ->
            PilotRemoteImage(
                logo,
                modifier = Modifier
                    .sizeIn(maxWidth = 96.dp)
                    .height(36.dp)
                    .align(Alignment.CenterVertically),
            )
        }
    }
}
