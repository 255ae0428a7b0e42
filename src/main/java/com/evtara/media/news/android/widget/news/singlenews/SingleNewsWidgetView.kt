/*
 * Renders a home-screen widget that shows one news story, built with Glance. SingleNewsWidgetView
 * draws a full-bleed Scaffold, then stacks two layers: the view for the current state, and a
 * clickable small logo in the top-end corner. SingleNewsWidgetStateContentView picks a data,
 * empty, error or loading layout from the type of the state. The data layout uses only the first
 * list item: its thumbnail is cropped to the widget's current size, with a gradient and the title
 * drawn over it. The empty and error layouts check the live widget height against compactHeight
 * and drop a secondary element when the widget is short.
 */
package com.evtara.media.news.android.widget.news.singlenews

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.appwidget.components.Scaffold
import androidx.glance.appwidget.selectableGroup
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextAlign

import com.evtara.media.news.android.R
import com.evtara.media.news.android.extensions.toPx
import com.evtara.media.news.android.theme.NewsWidgetTheme
import com.evtara.media.news.android.widget.components.NewsImageProvider
import com.evtara.media.news.android.widget.components.RemoteImage
import com.evtara.media.news.android.widget.components.clickable
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetContent
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetStateContent
import com.dralanor.pilot.components.content.PilotLocalImageContent

/**
 * Height threshold read by the empty and error layouts. A widget 250.dp or taller shows the empty
 * message and the error icon. At 200.dp, both are left out.
 */
private val compactHeight = 250.dp

@Composable
fun SingleNewsWidgetStateContentView(
    content: NewsListWidgetStateContent,
    modifier: GlanceModifier = GlanceModifier
) {
    // Loading is matched by equality rather than by type and takes no state argument. The other
    // three branches pass their typed state on to their layout.
    when (content) {
        is NewsListWidgetStateContent.Data -> NewsListDataView(content, modifier)
        is NewsListWidgetStateContent.Empty -> EmptyStateView(content, modifier)
        is NewsListWidgetStateContent.Error -> ErrorStateView(content, modifier)
        NewsListWidgetStateContent.Loading -> LoadingStateView(modifier)
    }
}

@Composable
fun SingleNewsWidgetView(
    content: NewsListWidgetContent,
    modifier: GlanceModifier = GlanceModifier
) {
    // A null title bar and zero horizontal padding let the content reach the widget edges, so the
    // thumbnail can cover the whole surface.
    Scaffold(
        modifier = modifier,
        titleBar = null,
        backgroundColor = NewsWidgetTheme.colors.backgroundDataAndHighlight,
        horizontalPadding = 0.dp
    ) {
        // Box children are drawn in order, so the logo layer placed second sits above whatever
        // state layout is shown.
        Box {
            SingleNewsWidgetStateContentView(content.state, GlanceModifier.fillMaxSize())
            Box(modifier = GlanceModifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.TopEnd) {
                // Both casts require smallLogo.content to be a PilotLocalImageContent. Any other
                // content type throws ClassCastException while the widget composes.
                Image(
                    provider = NewsImageProvider((content.smallLogo.content as PilotLocalImageContent).imageResource),
                    contentDescription = (content.smallLogo.content as PilotLocalImageContent).contentDescription,
                    modifier = GlanceModifier.clickable(content.smallLogo.action)
                )
            }
        }
    }
}

@Composable
private fun NewsListDataView(
    data: NewsListWidgetStateContent.Data,
    modifier: GlanceModifier = GlanceModifier,
) {
    // The widget's current size is converted from dp to pixels and truncated to Int. RemoteImage
    // then receives the image dimensions in pixels rather than dp.
    val remoteImageWidth: Int = LocalSize.current.width.toPx().toInt()
    val remoteImageHeight: Int = LocalSize.current.height.toPx().toInt()
    // Only the first story is used. An empty list renders nothing here, not even the click target,
    // so just the background and the logo remain.
    data.newsList.firstOrNull()?.let {
        // The whole story area, including the image and the title, triggers the first story's
        // action.
        Box(modifier = modifier.clickable(it.action)) {
            RemoteImage(
                image = it.thumbnail,
                width = remoteImageWidth,
                height = remoteImageHeight,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // This empty Box is drawn after the image and before the title. Its gradient drawable
            // therefore covers the thumbnail but sits beneath the text.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(ImageProvider(R.drawable.black_gradient_from_bottom))
            ) {}
            Box(
                modifier = GlanceModifier.fillMaxSize().padding(10.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                // The title is anchored bottom-start by its parent and capped at three lines.
                Text(
                    text = it.title,
                    modifier = GlanceModifier.fillMaxWidth(),
                    style = NewsWidgetTheme.typography.headline6.copy(
                        color = NewsWidgetTheme.colors.textTagAndDuration
                    ),
                    maxLines = 3
                )
            }
        }
    }
}

@Composable
private fun EmptyStateView(
    empty: NewsListWidgetStateContent.Empty,
    modifier: GlanceModifier = GlanceModifier
) {
    // Unlike the error layout, this column adds the theme's phone horizontal margin on both sides.
    Column(
        modifier = modifier
            .padding(horizontal = NewsWidgetTheme.dimensions.horizontalMarginPhone)
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is always shown. Only the message depends on the widget height.
        Text(
            modifier = GlanceModifier.fillMaxWidth(),
            text = empty.title,
            style = NewsWidgetTheme.typography.headline4.copy(
                color = NewsWidgetTheme.colors.textTitle,
                textAlign = TextAlign.Center
            )
        )
        // only show the message if there is enough room to display something that won't be uglily crop
        if (LocalSize.current.height >= compactHeight) {
            Text(
                modifier = GlanceModifier.fillMaxWidth().padding(top = 10.dp),
                text = empty.message,
                style = NewsWidgetTheme.typography.body1.copy(
                    color = NewsWidgetTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

@Composable
private fun ErrorStateView(
    error: NewsListWidgetStateContent.Error,
    modifier: GlanceModifier = GlanceModifier
) {
    Column(
        modifier = modifier.selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // only show the icon if there is enough room to display something that won't be uglily crop
        if (LocalSize.current.height >= compactHeight) {
            Image(
                provider = NewsImageProvider(error.icon),
                contentDescription = null,
                modifier = GlanceModifier.size(50.dp),
                colorFilter = ColorFilter.tint(NewsWidgetTheme.colors.textSecondary)
            )
        }
        // The 20.dp top padding applies even when the icon above is hidden, so short widgets keep
        // the same gap.
        Text(
            modifier = GlanceModifier.fillMaxWidth().padding(top = 20.dp),
            text = error.title,
            style = NewsWidgetTheme.typography.headline3.copy(
                color = NewsWidgetTheme.colors.textSecondary,
                textAlign = TextAlign.Center
            )
        )
        Text(
            modifier = GlanceModifier.fillMaxWidth().padding(top = 4.dp),
            text = error.message,
            style = NewsWidgetTheme.typography.body1.copy(
                color = NewsWidgetTheme.colors.textSecondary,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
private fun LoadingStateView(modifier: GlanceModifier = GlanceModifier) {
    // The loading state draws an empty Box, so only the Scaffold background and the logo layer
    // appear.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
    }
}
