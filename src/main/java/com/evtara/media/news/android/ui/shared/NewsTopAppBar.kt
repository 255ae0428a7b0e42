/*
 * Renders the app's centered top app bar from a TopAppBarContent, collecting its title and action
 * flows as Compose state so the bar recomposes when they change. The title slot branches on the
 * TitleContent variant: local image, plain text, remote image, or a clickable
 * loading-text-plus-icon row that slides vertically when the page changes. Leading and trailing
 * actions all go through NavigationAction, which picks an icon button, text button or cast button.
 * NewsTopAppBar stacks a paging indicator under the bar, while AnimatedNavigationIconNewsTopAppBar
 * instead cross-fades the bar when the navigation icon is toggled and when the title line limit
 * changes.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.shared

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.extensions.asImage
import com.evtara.media.news.android.extensions.size
import com.evtara.media.news.android.extensions.toAlignment
import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.compose.utils.FontSizeRange
import com.evtara.media.news.android.ui.shared.components.LoadingAutoSizeTextView
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.dralanor.pilot.components.ui.coil3.PilotResizableRemoteImage

@Composable
fun NewsTopAppBar(
    content: TopAppBarContent,
    modifier: Modifier = Modifier,
    behavior: TopAppBarScrollBehavior? = null,
) {
    // Collected once here so both the bar's title and the paging indicator below read the same
    // title value in a single recomposition.
    val title = content.title.collectAsState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CenterAlignedTopAppBar(
            title = { TitleContentView(title.value) },
            navigationIcon = {
                content.leadingAction?.let {
                    // A null leading action leaves the navigation slot empty.
                    NavigationAction(it)
                }
            },
            actions = { ActionList(content.trailingActions) },
            colors = NewsTheme.colors.appBarColors,
            scrollBehavior = behavior,
        )
        // When the title is null the indicator receives null; the negative offset draws it 10dp
        // higher without changing the Column's measured height, pulling it into the bar's bottom
        // space.
        NewsTopAppBarPagingIndicator(
            title.value?.pagingIndicator,
            modifier = Modifier.offset(y = (-10).dp),
        )
    }
}

@Composable
fun AnimatedNavigationIconNewsTopAppBar(
    content: TopAppBarContent,
    showNavigation: Boolean,
    modifier: Modifier = Modifier,
    behavior: TopAppBarScrollBehavior? = null,
    maxLines: Int = 1,
) {
    // Unlike NewsTopAppBar, this variant draws no paging indicator.
    val title = content.title.collectAsState()
    // The whole bar cross-fades when showNavigation flips; the lambda parameter shadows the outer
    // flag, so the outgoing and incoming copies each render with their own value during the fade.
    AnimatedContent(
        targetState = showNavigation,
        label = "navigationIconAnimation",
        transitionSpec = {
            fadeIn().togetherWith(fadeOut())
        }
    ) { showNavigation ->
        CenterAlignedTopAppBar(
            title = {
                AnimatedContent(
                    targetState = maxLines,
                    label = "titleMaxLinesAnimation",
                    transitionSpec = { fadeIn().togetherWith(fadeOut()) }
                ) { targetMaxLines ->
                    TitleContentView(title.value, targetMaxLines)
                }
            },
            modifier = modifier,
            navigationIcon = {
                if (showNavigation) {
                    // Even when showNavigation is true, a null leading action leaves the slot
                    // empty.
                    content.leadingAction?.let {
                        NavigationAction(it)
                    }
                }
            },
            actions = {
                ActionList(content.trailingActions)
            },
            colors = NewsTheme.colors.appBarColors,
            scrollBehavior = behavior,
        )
    }
}

/**
 * Renders trailing actions left to right in list order; an empty list leaves the actions slot
 * blank.
 */
@Composable
private fun ActionList(actions: List<TopAppBarContent.TopAppBarAction>) {
    actions.forEach {
        NavigationAction(it)
    }
}

/**
 * The background, shape and padding are applied to the icon or text inside the button, not to the
 * button itself; with the defaults (transparent, rectangle, zero padding) they change nothing.
 */
@Composable
fun NavigationAction(
    action: TopAppBarContent.TopAppBarAction,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(vertical = 0.dp, horizontal = 0.dp),
    containerColor: Color = Color.Transparent,
    shape: Shape = RectangleShape,
) {
    when (action) {
        is TopAppBarContent.TopAppBarAction.IconButton -> IconButton(
            onClick = action.action,
            modifier = modifier,
        ) {
            // Collected inside the button's content lambda, so an icon change recomposes only this
            // content rather than the whole bar.
            val icon = action.content.collectAsState()
            Icon(
                painter = pilotImageResourcePainter(icon.value.imageResource),
                contentDescription = icon.value.contentDescription,
                modifier = Modifier
                    .background(containerColor, shape)
                    .padding(values),
                tint = icon.value.imageResource.imageTint()
            )
        }

        is TopAppBarContent.TopAppBarAction.TextButton -> TextButton(
            onClick = action.action,
            modifier = modifier
        ) {
            // The label is read from state here too, so text updates recompose only the button
            // content.
            val textValue = action.content.collectAsState().value
            Text(
                text = textValue,
                modifier = Modifier
                    .background(containerColor, shape)
                    .padding(values),
                color = NewsTheme.colors.textTitle,
                style = NewsTheme.typography.button
            )
        }

        // Matched by equality rather than a type check; only the modifier is passed on, so
        // padding, color and shape have no effect on the cast button.
        TopAppBarContent.TopAppBarAction.CastButton -> {
            CastButton(modifier)
        }
    }
}

@Composable
private fun TitleContentView(content: TopAppBarContent.TitleContent?, maxLines: Int = 1) {
    // A null title renders nothing, leaving the centered title slot empty.
    when (content) {
        is TopAppBarContent.TitleContent.LocalImage -> Image(
            painter = pilotImageResourcePainter(content.imageResource),
            contentDescription = content.contentDescription
        )

        is TopAppBarContent.TitleContent.Text -> Text(
            text = content.text,
            color = NewsTheme.colors.textTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = NewsTheme.typography.headline2
        )

        is TopAppBarContent.TitleContent.RemoteImage -> {
            // The content's own alignment is converted to a Compose Alignment for placing the
            // image inside its constrained size.
            val alignment = content.alignment.toAlignment()

            PilotResizableRemoteImage(
                image = content.image.asImage(),
                modifier = Modifier.size(content.constraint),
                alignment = alignment,
            )
        }

        is TopAppBarContent.TitleContent.LoadingTextImage -> {
            // Wider title on large screens, narrower otherwise
            val maxWidth: Dp = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to 576.dp,
                0.dp to 232.dp,
            )
            // Picks the slide direction by comparing paging indices, with a missing indicator
            // counted as 0: going from index 1 to 2 slides the new title up from below while the
            // old one leaves upward; going from 2 to 1, or staying equal, slides the other way.
            // Each slide takes 200 ms.
            AnimatedContent(
                targetState = content,
                transitionSpec = {
                    val targetPagingIndicator = targetState.pagingIndicator
                    val targetSelectedIndex = targetPagingIndicator?.selectedIndex ?: 0
                    val initialSelectedIndex = initialState.pagingIndicator?.selectedIndex ?: 0

                    if (targetSelectedIndex > initialSelectedIndex) {
                        slideInVertically(animationSpec = tween(200)) { it }.togetherWith(
                            slideOutVertically(animationSpec = tween(200)) { -it }
                        )
                    } else {
                        slideInVertically(animationSpec = tween(200)) { -it }.togetherWith(
                            slideOutVertically(animationSpec = tween(200)) { it }
                        )
                    }
                },
                label = "TitlePageAnimation"
            ) {
                // The row is clickable only when the content has an action; the click lambda is
                // remembered per content so it is rebuilt only when the content changes.
                Row(
                    modifier = Modifier
                        .widthIn(max = maxWidth)
                        .clickable(
                            enabled = content.action != null,
                            onClick = remember(content) { { content.action?.invoke() } }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight with fill set to false lets the text shrink to leave room for the
                    // icon within the width cap, but never stretches it wider than its own text.
                    LoadingAutoSizeTextView(
                        it.loadingText,
                        100.dp,
                        FontSizeRange(NewsTheme.typography.headline2.fontSize),
                        modifier = Modifier.weight(weight = 1f, fill = false),
                        color = NewsTheme.colors.textTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = NewsTheme.typography.headline2,
                    )
                    // The trailing icon is drawn 16dp high and tinted with the title text color so
                    // it matches the label.
                    Image(
                        painter = pilotImageResourcePainter(it.imageResource),
                        contentDescription = null,
                        modifier = Modifier.height(16.dp),
                        colorFilter = ColorFilter.tint(color = NewsTheme.colors.textTitle)
                    )
                }
            }
        }

        // Nothing is drawn when there is no title.
        null -> {}
    }
}

/**
 * Chooses an icon tint: both favorite icons get the primary image color, and every other resource,
 * from NewsImageResource or any other PilotImageResource type, gets the navigation icon color.
 */
@Composable
fun PilotImageResource.imageTint(): Color {
    return when (this) {
        is NewsImageResource -> {
            when (this) {
                // Only these two entries are singled out; any other NewsImageResource value falls
                // through to the navigation icon color.
                NewsImageResource.FAVORITE_ICON,
                NewsImageResource.FAVORITE_FILLED_ICON -> NewsTheme.colors.imagePrimary

                else -> NewsTheme.colors.imageNavIcon
            }
        }

        else -> NewsTheme.colors.imageNavIcon
    }
}
