/*
 * Renders the For You screen as a scrollable grid of mixed items taken from the view model.
 * ForYouView creates the grid and top bar state and sets up scroll-to-top. It then hosts a
 * collapsing top bar scaffold whose content is a pull-to-refresh container around the grid. The
 * grid collects the model's item list as Compose state and uses one or three columns depending on
 * width. It renders each item with a view chosen by the item's subtype, and full-width items span
 * every column. One remembered map of ad containers, keyed by string, is shared by all ad items
 * while the grid stays in composition.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.foryou

import com.evtara.media.ads.BMAdContainer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.articles.bookmarks.MyBookmarksWidgetView
import com.evtara.media.news.android.ui.feed.content.ad.NewsAdView
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.android.ui.shared.CollapsableTopBarRootScaffold
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.android.ui.shared.ScrollToTop
import com.evtara.media.news.android.ui.shared.components.NewsOutlinedTextImageButton
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.android.ui.stocks.favorite.MyStockListWidgetView
import com.evtara.media.news.android.ui.weather.feedwidget.WeatherWidgetView
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.foryou.ForYouItem
import com.evtara.media.news.viewmodel.foryou.ForYouItem.Ad
import com.evtara.media.news.viewmodel.foryou.ForYouItem.ArticleVideo
import com.evtara.media.news.viewmodel.foryou.ForYouItem.Bookmarks
import com.evtara.media.news.viewmodel.foryou.ForYouItem.EmptyFavorites
import com.evtara.media.news.viewmodel.foryou.ForYouItem.ErrorMyNews
import com.evtara.media.news.viewmodel.foryou.ForYouItem.MyNewsSectionTitle
import com.evtara.media.news.viewmodel.foryou.ForYouItem.MyStockWidget
import com.evtara.media.news.viewmodel.foryou.ForYouItem.MyWeatherWidgetItem
import com.evtara.media.news.viewmodel.foryou.ForYouViewModel
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotButton

@Composable
fun ForYouView(
    model: ForYouViewModel,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {
    // Both states are remembered here and passed down, so ScrollToTop, the scaffold and the grid
    // all work on the same instances; creating them further down would give each its own copy.
    val gridState = rememberLazyGridState()
    val topAppBarState = rememberTopAppBarState()

    // Receives the same top bar and grid state used below, so whatever it changes applies to the
    // list actually on screen.
    ScrollToTop(model, topAppBarState, gridState)

    // The scaffold's inner padding is forwarded so the grid can offset its content and the refresh
    // indicator below the top bar.
    CollapsableTopBarRootScaffold(
        model.topAppBarContent,
        false,
        modifier,
        topAppBarState
    ) { innerPadding ->
        ForYouScaffoldContent(
            model = model,
            values = values,
            state = gridState,
            modifier = modifier,
            innerPadding = innerPadding
        )
    }
}

@DevicePreviews
@Composable
private fun ForYouViewPreview(
    @PreviewParameter(StatePreviewProvider::class) state: PreviewState
) {
    // The factory builds a ForYou view model for each PreviewState the provider supplies, giving
    // one preview per state.
    NewsThemePreview { previewsFactory ->
        ForYouView(previewsFactory.forYou(state))
    }
}

/**
 * Lays out the section title and its customize button in one row, both centered vertically.
 */
@Composable
fun MyNewsSectionHeaderView(section: MyNewsSectionTitle, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight of 1f gives the title all width the button does not use, which pushes the
        // button to the end of the row.
        Text(
            text = section.title,
            color = NewsTheme.colors.textTitle,
            style = NewsTheme.typography.headline2,
            modifier = Modifier.weight(1f)
        )
        // The button's content lambda receives a label, and only its text is drawn.
        PilotButton(section.customizeButton) { label ->
            Text(text = label.text)
        }
    }
}

/**
 * Centers the message above its button with a 20dp gap, starting 22dp below the previous item.
 */
@Composable
fun EmptyFavoritesView(favorites: EmptyFavorites, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(top = 22.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = favorites.message,
            color = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.body1,
            textAlign = TextAlign.Center
        )
        NewsOutlinedTextImageButton(favorites.button)
    }
}

@Composable
fun ForYouScaffoldContent(
    model: ForYouViewModel,
    values: PaddingValues,
    state: LazyGridState,
    modifier: Modifier,
    innerPadding: PaddingValues
) {
    // The indicator offset equals the top inner padding, so the refresh indicator appears below
    // the collapsing top bar instead of behind it.
    PullToRefreshContainer(
        refreshable = model,
        indicatorOffset = innerPadding.calculateTopPadding(),
        modifier = Modifier.fillMaxWidth(),
        content = { ForYouLazyGrid(model, innerPadding, values, state, modifier) }
    )
}

@Composable
private fun ForYouLazyGrid(
    model: ForYouViewModel,
    innerPadding: PaddingValues,
    values: PaddingValues,
    state: LazyGridState,
    modifier: Modifier
) {
    // Pairs width thresholds with column counts: 3 columns from the tablet10InchesPortrait width
    // and 1 from 0dp, so every width resolves to a count.
    val columsCount = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to 3,
        0.dp to 1
    )

    // Collecting as state makes the grid recompose whenever the model publishes a new item list.
    val itemsState = model.items.collectAsState()
    // Remembered so the containers survive recomposition and ads that scroll away and back. As a
    // snapshot map, its reads and writes by ad views are observed by Compose.
    val imageRequestMap = remember {
        mutableStateMapOf<String, BMAdContainer>()
    }

    // Top padding is the scaffold's inner top plus 16dp (for example 64dp plus 16dp gives 80dp),
    // and bottom padding is the caller's bottom plus 16dp. Horizontally, a 20dp margin gives a
    // spacing of -(40-16) = -24dp. Adjacent items then have 40dp of padding between their
    // contents, and overlapping by 24dp leaves 16dp.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columsCount),
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(
            top = innerPadding.calculateTopPadding() + 16.dp,
            bottom = values.calculateBottomPadding() + 16.dp
        ),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        // Items pad themselves horizontally; the negative spacing leaves a 16dp gap between columns
        horizontalArrangement = Arrangement.spacedBy(
            -((NewsTheme.dimensions.horizontalMargin * 2) - 16.dp)
        )
    ) {
        populateItems(itemsState, columsCount, modifier, imageRequestMap)
    }
}

/**
 * Reading the state's value inside the grid's content lambda ties that lambda to the list, so a
 * new list rebuilds the item set.
 */
private fun State<List<ForYouItem>>.readItems() = this.value

private fun LazyGridScope.populateItems(
    state: State<List<ForYouItem>>,
    columsCount: Int,
    modifier: Modifier,
    imageRequestMap: SnapshotStateMap<String, BMAdContainer>
) {
    // The list is read once, and the count, span, content type and content lambdas all index into
    // this same snapshot, so indices always match the count.
    val items = state.readItems()
    // Most subtypes get the horizontal margin through Modifier.padding. The weather and bookmarks
    // widgets receive it as their values parameter instead, and only the weather widget gets the
    // caller's modifier.
    items(
        count = items.size,
        span = { index -> itemSpan(columsCount, items[index]) },
        contentType = { index -> itemContentType(items[index]) },
        itemContent = { index ->
            val item = items[index]
            val padding = PaddingValues(horizontal = NewsTheme.dimensions.horizontalMargin)
            when (item) {
                is MyNewsSectionTitle -> MyNewsSectionHeaderView(item, Modifier.padding(padding))
                is ArticleVideo -> ArticleVideoFeedContentView(
                    item.content,
                    FeedItemLayoutType.LargeVertical,
                    FeedItemStyle.NORMAL,
                    Modifier.padding(padding)
                )

                is EmptyFavorites -> EmptyFavoritesView(
                    favorites = item,
                    modifier = Modifier.padding(padding)
                )

                is ErrorMyNews -> NewsErrorView(
                    modifier = Modifier.padding(padding),
                    content = item.error
                )

                is MyStockWidget -> MyStockListWidgetView(
                    content = item.widget,
                    modifier = Modifier.padding(padding)
                )

                is MyWeatherWidgetItem -> WeatherWidgetView(
                    content = item.widget,
                    modifier = modifier,
                    values = padding
                )

                is Ad -> NewsAdView(
                    content = item.content,
                    adContainers = imageRequestMap,
                    modifier = Modifier.padding(padding)
                )

                is Bookmarks -> MyBookmarksWidgetView(
                    widget = item.widget,
                    modifier = Modifier,
                    values = padding
                )
            }
        }
    )
}

/**
 * A full-width item spans every column: 3 on a wide screen, 1 in the single-column layout. Any
 * other item takes one cell.
 */
private fun LazyGridItemSpanScope.itemSpan(
    columsCount: Int,
    item: ForYouItem
) = GridItemSpan(if (item.fullWidth) columsCount else 1)

/**
 * The content type is the item's runtime class, so the grid reuses compositions only between items
 * of the same subtype.
 */
private fun itemContentType(item: ForYouItem) = item::class
