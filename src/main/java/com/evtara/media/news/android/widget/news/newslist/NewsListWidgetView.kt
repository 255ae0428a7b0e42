/*
 * Renders a news-list home-screen widget with Glance: a title bar with a clickable title and logo,
 * a body chosen by the current state, and a footer row with an optional update time and refresh
 * button. NewsListWidgetView hands content.state to NewsListWidgetStateContentView, which picks
 * the grid, empty, error or loading view. The grid picks one or two columns from the widget width
 * in LocalSize and passes a computed item width down, so each item can size its thumbnail in both
 * dp and pixels. The empty and error views drop their secondary element when the widget is shorter
 * than heightBreakpoint.
 */
package com.evtara.media.news.android.widget.news.newslist

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.LocalSize
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.components.Scaffold
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.GridCells
import androidx.glance.appwidget.lazy.LazyVerticalGrid
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.selectableGroup
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle

import com.evtara.media.news.android.extensions.toPx
import com.evtara.media.news.android.theme.NewsWidgetTheme
import com.evtara.media.news.android.widget.components.NewsImageProvider
import com.evtara.media.news.android.widget.components.RemoteImage
import com.evtara.media.news.android.widget.components.clickable
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetContent
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetItemContent
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetStateContent

/**
 * Height threshold shared by EmptyState and ErrorState: at or above it EmptyState adds its message
 * and ErrorState adds its icon; below it only the text that must always show is drawn.
 */
internal val heightBreakpoint = 250.dp

@Composable
internal fun NewsListWidgetView(
    content: NewsListWidgetContent,
    modifier: GlanceModifier = GlanceModifier,
) {
    // Scaffold padding is set to zero so each child applies horizontalMarginPhone itself; the
    // grid, for example, uses a start padding plus an end padding on every item.
    Scaffold(
        modifier = modifier,
        titleBar = {
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = NewsWidgetTheme.dimensions.horizontalMarginPhone),
                verticalAlignment = Alignment.Bottom
            ) {
                // The weighted title takes all row width left after the logo, which pushes the
                // logo to the end; the row's bottom alignment lines the 16dp logo up with the
                // bottom of the headline.
                Text(
                    text = content.title.content,
                    modifier = GlanceModifier
                        .defaultWeight()
                        .clickable(content.title.action),
                    style = NewsWidgetTheme.typography.headline5.copy(color = NewsWidgetTheme.colors.textTitle)
                )
                Image(
                    provider = NewsImageProvider(pilotImageResource = content.logo.content.imageResource),
                    contentDescription = content.logo.content.contentDescription,
                    modifier = GlanceModifier
                        .wrapContentWidth()
                        .height(16.dp)
                        .clickable(content.logo.action)
                )
            }
        },
        backgroundColor = NewsWidgetTheme.colors.backgroundDataAndHighlight,
        horizontalPadding = 0.dp,
    ) {
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.Horizontal.CenterHorizontally
        ) {
            // Weighting the state view gives it all height left after the footer row, so the
            // footer stays pinned to the bottom whatever state is shown.
            NewsListWidgetStateContentView(
                content = content.state,
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .defaultWeight()
            )
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .selectableGroup(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no update time nothing is drawn here, and the weighted Spacer below still
                // pushes the refresh button to the end of the row.
                content.updatedDateTime?.let {
                    Text(
                        modifier = GlanceModifier.padding(start = NewsWidgetTheme.dimensions.horizontalMarginPhone),
                        text = it,
                        style = NewsWidgetTheme.typography.caption2
                            .copy(color = NewsWidgetTheme.colors.textCaption)
                    )
                }

                Spacer(
                    modifier = GlanceModifier.defaultWeight()
                )

                // A null refresh button omits the icon entirely, leaving the footer with only the
                // optional update time.
                content.refreshButton?.let {
                    Image(
                        provider = NewsImageProvider(pilotImageResource = it.content.imageResource),
                        contentDescription = it.content.contentDescription,
                        modifier = GlanceModifier
                            .clickable(it.action)
                            .padding(horizontal = NewsWidgetTheme.dimensions.horizontalMarginPhone, vertical = 8.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun NewsListWidgetStateContentView(
    content: NewsListWidgetStateContent,
    modifier: GlanceModifier = GlanceModifier
) {
    // Every branch receives the caller's modifier, so the width and weight set by
    // NewsListWidgetView apply to whichever state view is shown; Loading is matched by equality
    // rather than by type.
    when (content) {
        is NewsListWidgetStateContent.Data -> {
            NewsListContentGrid(data = content, modifier = modifier)
        }

        is NewsListWidgetStateContent.Empty -> {
            EmptyState(
                empty = content,
                modifier = modifier
            )
        }

        is NewsListWidgetStateContent.Error -> {
            ErrorState(
                error = content,
                modifier = modifier
            )
        }

        NewsListWidgetStateContent.Loading -> {
            LoadingIndicator(modifier = modifier)
        }
    }
}

@Composable
private fun LoadingIndicator(modifier: GlanceModifier = GlanceModifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
private fun NewsListContentGrid(
    data: NewsListWidgetStateContent.Data,
    modifier: GlanceModifier = GlanceModifier
) {
    // Width cutoff for switching layouts: a 400dp widget gets one column, a 700dp widget gets two.
    val minWidthForTwoColumns = 650.dp
    val maxColumns = 2

    val availableWidth = LocalSize.current.width
    val columnCount = if (availableWidth < minWidthForTwoColumns) 1 else maxColumns

    val horizontalMargin = NewsWidgetTheme.dimensions.horizontalMarginPhone
    // A single column also keeps room for one horizontal margin
    val itemWidth = (availableWidth - (horizontalMargin * (maxColumns - columnCount))) / columnCount

    // The grid's start padding combined with each item's end padding gives a margin on both outer
    // edges and a single margin between the two columns.
    return LazyVerticalGrid(
        gridCells = GridCells.Fixed(columnCount),
        modifier = modifier.padding(start = horizontalMargin),
    ) {
        val newsList = data.newsList
        // One item view per news entry; an empty newsList yields an empty grid, since the empty
        // case has its own EmptyState branch.
        items(newsList) {
            NewsListWidgetItemView(
                content = it,
                itemWidth = itemWidth,
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .padding(end = NewsWidgetTheme.dimensions.horizontalMarginPhone)
            )
        }
    }
}

@Composable
private fun NewsListWidgetItemView(
    content: NewsListWidgetItemContent,
    itemWidth: Dp,
    modifier: GlanceModifier = GlanceModifier
) {
    // The thumbnail takes 30% of itemWidth, and its height divides that by the theme's ratio: a
    // 350dp item gives 105dp width, and a ratio of 1.5 gives 70dp height.
    val thumbnailWidth = 0.3f * itemWidth
    // Pixel sizes truncated to whole pixels are passed to RemoteImage, while the dp sizes below
    // fix the on-screen layout box.
    val thumbnailWidthPx = thumbnailWidth.toPx().toInt()

    val thumbnailHeight =
        thumbnailWidth / NewsWidgetTheme.dimensions.defaultThumbnailImageRatio
    val thumbnailHeightPx = thumbnailHeight.toPx().toInt()

    Row(modifier = modifier.clickable(content.action)) {
        content.thumbnail.let {
            RemoteImage(
                image = it,
                width = thumbnailWidthPx,
                height = thumbnailHeightPx,
                modifier = GlanceModifier
                    .width(thumbnailWidth)
                    .height(thumbnailHeight)
                    .cornerRadius(6.dp),
                contentScale = ContentScale.Crop,
            )
        }
        // The weighted text column fills whatever width the fixed-size thumbnail leaves in the
        // row.
        Column(
            modifier = GlanceModifier
                .defaultWeight()
                .padding(start = 8.dp),
        ) {
            // The title is capped at two lines so longer headlines are cut off instead of growing
            // the row.
            Text(
                text = content.title,
                modifier = GlanceModifier.fillMaxWidth(),
                style = NewsWidgetTheme.typography.headline6.copy(color = NewsWidgetTheme.colors.textPrimary),
                maxLines = 2
            )
            // The date line is skipped when displayDate is null, leaving only the title beside the
            // thumbnail.
            content.displayDate?.let {
                Text(
                    text = it,
                    style = NewsWidgetTheme.typography.caption2
                        .copy(color = NewsWidgetTheme.colors.textCaption),
                )
            }
        }
    }
}

@Composable
private fun EmptyState(empty: NewsListWidgetStateContent.Empty, modifier: GlanceModifier = GlanceModifier) {
    Column(
        modifier = modifier
            .padding(horizontal = NewsWidgetTheme.dimensions.horizontalMarginPhone)
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = empty.title,
            modifier = GlanceModifier.fillMaxWidth(),
            style = NewsWidgetTheme.typography.headline4.copy(
                color = NewsWidgetTheme.colors.textTitle,
                textAlign = TextAlign.Center
            )
        )
        // A 200dp-tall widget shows only the centered title; at 250dp or more the explanatory
        // message is added beneath it.
        if (LocalSize.current.height >= heightBreakpoint) {
            Text(
                text = empty.message,
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                style = NewsWidgetTheme.typography.body1.copy(
                    color = NewsWidgetTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

@Composable
private fun ErrorState(error: NewsListWidgetStateContent.Error, modifier: GlanceModifier = GlanceModifier) {
    Column(
        modifier = modifier
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 50dp icon appears only in widgets at least heightBreakpoint tall; its null
        // contentDescription keeps it out of accessibility announcements.
        if (LocalSize.current.height >= heightBreakpoint) {
            Image(
                provider = NewsImageProvider(error.icon),
                contentDescription = null,
                modifier = GlanceModifier.size(50.dp),
                colorFilter = ColorFilter.tint(NewsWidgetTheme.colors.textSecondary)
            )
        }

        // The 20dp top padding applies even when the icon is hidden, so short widgets keep a gap
        // above the title.
        Text(
            text = error.title,
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            style = NewsWidgetTheme.typography.headline3.copy(
                color = NewsWidgetTheme.colors.textSecondary,
                textAlign = TextAlign.Center
            )
        )
        // The message is always shown in the error state, unlike the empty-state message, which
        // depends on height.
        Text(
            text = error.message,
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            style = NewsWidgetTheme.typography.body1.copy(
                color = NewsWidgetTheme.colors.textSecondary,
                textAlign = TextAlign.Center
            )
        )
    }
}
