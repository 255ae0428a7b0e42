/*
 * Renders a swipeable carousel of tutorial cards from a StateFlow that may hold no tutorial at
 * all. The top-level composable collects the flow and fades between an empty state and a Column
 * holding a HorizontalPager and a page indicator, both driven by one PagerState. Each page draws a
 * card whose background and text colours are chosen by the step's style, with a corner dismiss
 * button, an optional leading image, a title, a rich-text description, an optional pill-shaped
 * search hint and an optional bottom image. A helper modifier remembers the largest pager height
 * seen so the carousel does not shrink as shorter pages are shown.
 */
package com.evtara.media.news.android.ui.widget

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.NewsPagingIndicator
import com.evtara.media.news.viewmodel.widget.tutorial.WidgetTutorialContent
import com.evtara.media.news.viewmodel.widget.tutorial.WidgetTutorialStepContent
import com.evtara.media.news.viewmodel.widget.tutorial.WidgetTutorialStepStyle
import com.evtara.media.utils.extensions.horizontal
import com.evtara.media.utils.extensions.vertical
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.material3.PilotRichText
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

import kotlinx.coroutines.flow.StateFlow

@Composable
fun WidgetTutorialView(
    flow: StateFlow<WidgetTutorialContent?>,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    // Reads the flow's current value at once and recomposes on each new emission, so a null value
    // hides the tutorial with no loading step.
    val content by flow.collectAsState()

    // The content key is only true or false, so the transition runs only when the tutorial appears
    // or disappears; swapping one non-null tutorial for another keeps the same key and updates the
    // pager in place without animating.
    AnimatedContent(
        targetState = content,
        modifier,
        label = "WidgetTutorialAnimatedContent",
        contentKey = { it != null },
    ) { tutorialContent ->
        if (tutorialContent != null) {
            // Only vertical padding goes on the Column; the horizontal part is passed to the pager
            // as content padding, so the page indicator stays centred across the full width.
            Column(Modifier.fillMaxWidth().padding(values.vertical()), Arrangement.Top, Alignment.Start) {
                // The page count comes from the lambda, so an empty step list yields a pager with
                // no pages and an indicator with nothing to show.
                val pagerState = rememberPagerState { tutorialContent.steps.size }

                // The gap between pages equals the combined side padding. For example, 16dp start
                // plus 16dp end gives 32dp, so a neighbouring page sits beyond both margins while
                // swiping.
                val pageSpacing = values.calculateStartPadding(LocalLayoutDirection.current) + values.calculateEndPadding(LocalLayoutDirection.current)
                // Setting the beyond-viewport count to the number of steps composes and measures
                // every page up front, not only the visible one.
                HorizontalPager(
                    pagerState,
                    pagerModifier(Modifier.fillMaxWidth()),
                    contentPadding = values.horizontal(),
                    beyondViewportPageCount = tutorialContent.steps.size,
                    pageSpacing = pageSpacing,
                ) { pageIndex ->
                    val step = tutorialContent.steps[pageIndex]
                    WidgetTutorialStep(step, Modifier.fillMaxWidth())
                } // HorizontalPager
                // Shares the pager's state so the indicator tracks the current page, and sits 12dp
                // below the pager.
                NewsPagingIndicator(pagerState, Modifier.padding(top = 12.dp).align(Alignment.CenterHorizontally))
            } // Column
        }
    } // AnimatedContent
}

// Keeps the pager at least as tall as the tallest page measured so far
@Composable
fun pagerModifier(modifier: Modifier): Modifier {
    // Despite the name, this holds the largest height in pixels reported so far, starting at 0 so
    // the first layout has no minimum. Each call site keeps its own value through remember.
    val medianHeight = remember { mutableIntStateOf(0) }
    // The pixel value is converted to dp with the current density before it becomes the minimum
    // height.
    return modifier.heightIn(min = with(LocalDensity.current) { medianHeight.intValue.toDp() }).onSizeChanged {
        // The height only ever grows: reports of 300px then 240px leave 300px as the minimum. The
        // strict comparison skips writing an equal value.
        if (it.height > medianHeight.intValue) medianHeight.intValue = it.height
    }
}

@Composable
internal fun WidgetTutorialStep(content: WidgetTutorialStepContent, modifier: Modifier = Modifier) {
    // These when expressions must be exhaustive, so adding a step style means each colour mapping
    // here, including the dismiss icon tint, has to handle it.
    val backgroundColor = when (content.style) {
        WidgetTutorialStepStyle.DEFAULT -> NewsTheme.colors.backgroundDataAndHighlight
        WidgetTutorialStepStyle.INTRO -> NewsTheme.colors.backgroundTag
    }
    val titleColor = when (content.style) {
        WidgetTutorialStepStyle.DEFAULT -> NewsTheme.colors.textTitle
        WidgetTutorialStepStyle.INTRO -> NewsTheme.colors.textTagAndDuration
    }
    val descriptionColor = when (content.style) {
        WidgetTutorialStepStyle.DEFAULT -> NewsTheme.colors.textPrimary
        WidgetTutorialStepStyle.INTRO -> NewsTheme.colors.textTagAndDuration
    }
    // The clip comes before the background, so the fill is drawn with the 8dp rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clearAndSetAccessibility(content.accessibility),
        contentAlignment = Alignment.TopStart
    ) {
        // A 42dp touch area pinned to the top-end corner holds a 20dp centred icon, tinted to
        // match the card's style.
        PilotButton(
            content = content.dismissButton,
            modifier = Modifier
                .size(42.dp)
                .align(Alignment.TopEnd)
        ) { resource ->
            Image(
                painter = pilotImageResourcePainter(resource),
                contentDescription = null,
                modifier = Modifier.size(20.dp).align(Alignment.Center),
                colorFilter = ColorFilter.tint(
                    when (content.style) {
                        WidgetTutorialStepStyle.DEFAULT -> NewsTheme.colors.imageNavIcon
                        WidgetTutorialStepStyle.INTRO -> NewsTheme.colors.textOnTag
                    }
                )
            )
        }
        // The row's 16dp horizontal and 20dp vertical padding frame the image and text column
        // inside the card.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The leading image is optional; when present it is 72dp wide and centred vertically
            // against the text column, whatever that column's height.
            content.startImage?.let { image ->
                Image(
                    painter = pilotImageResourcePainter(image.imageResource),
                    contentDescription = image.contentDescription,
                    Modifier.width(72.dp).align(Alignment.CenterVertically),
                )
            }
            // The weight gives the text column all width left after the optional image and the
            // 16dp spacing.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = content.title,
                    color = titleColor,
                    style = NewsTheme.typography.headline4,
                )
                PilotRichText(
                    content = content.description,
                    modifier = Modifier.fillMaxWidth(),
                    color = descriptionColor,
                    style = NewsTheme.typography.body1,
                )
                // The hint field is drawn only when the step supplies hint text.
                content.searchFieldHint?.let { hint ->
                    SearchFieldHint(text = hint, Modifier.fillMaxWidth().padding(top = 8.dp))
                }
                // The bottom image has no size modifier, so it is laid out at its painter's
                // natural size.
                content.bottomImage?.let { image ->
                    Image(
                        painter = pilotImageResourcePainter(image.imageResource),
                        contentDescription = image.contentDescription
                    )
                }
            }
        }
    }
}

/**
 * Draws a non-interactive pill that looks like a search field. RoundedCornerShape(100) means 100
 * percent corners, so both ends are fully rounded; the background is 85 percent opaque.
 */
@Composable
private fun SearchFieldHint(text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .border(
                width = 1.dp,
                color = NewsTheme.colors.borderSecondary,
                shape = RoundedCornerShape(100)
            )
            .clip(RoundedCornerShape(100))
            .background(NewsTheme.colors.backgroundPrimary.copy(alpha = 0.85f))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The search icon has a null content description, so only the hint text is exposed, and
        // its tint is 80 percent opaque.
        Image(
            painter = rememberVectorPainter(Icons.Filled.Search),
            contentDescription = null,
            colorFilter = ColorFilter.tint(NewsTheme.colors.textSecondary.copy(alpha = 0.8f))
        )
        Text(
            modifier = Modifier.padding(start = 6.dp),
            text = text,
            color = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.body1
        )
    }
}
