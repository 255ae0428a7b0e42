/*
 * Renders each row of a search results list according to its SearchItemContent kind.
 * SearchItemContentView picks a view per subtype: dedicated composables in this file for article
 * videos, headers, empty searches and "view more" buttons, and shared views for errors, stocks and
 * weather cities. Error rows turn their throwable into display content through a caller-supplied
 * function, while empty-search rows show either a placeholder icon and message or a list of
 * previous searches, each with its own remove button.
 */
package com.evtara.media.news.android.ui.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.android.ui.stocks.search.StocksSearchContentItemView
import com.evtara.media.news.android.ui.weather.search.WeatherCitiesSearchContentItemView
import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.evtara.media.news.viewmodel.search.SearchItemContent
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

/**
 * The LazyItemScope receiver is what makes fillParentMaxSize available to the Empty branch. The
 * index only matters there: when it is 1 the empty view fills the parent list's maximum size, so
 * at index 1 it spans the viewport, while at index 0 or 2 it takes only its natural size. Every
 * other branch ignores index.
 */
@Composable
internal fun LazyItemScope.SearchItemContentView(
    content: SearchItemContent,
    getNewsErrorContent: (Throwable) -> NewsErrorContent,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    index: Int,
) {
    // contentPadding is applied in three ways. Most branches add it to the outer modifier. Stock
    // gets the bare modifier and never sees the padding. ViewMore and WeatherCity receive it as a
    // separate argument to place themselves.
    when (content) {
        is SearchItemContent.ArticleVideo -> SearchItemContentArticleVideoView(content, modifier.padding(contentPadding))

        is SearchItemContent.NewsHeader -> SearchItemContentNewsHeaderView(content, modifier.padding(contentPadding))

        is SearchItemContent.Header -> SearchItemContentHeaderView(content, modifier.padding(contentPadding))

        is SearchItemContent.Error -> NewsErrorView(
            content = getNewsErrorContent(content.throwable),
            modifier = modifier.padding(contentPadding),
        )

        is SearchItemContent.Empty -> NewsErrorView(
            content = content.content,
            modifier = modifier.padding(contentPadding).then(
                if (index == 1) Modifier.fillParentMaxSize() else Modifier
            ),
            color = NewsTheme.colors.textPrimary,
        )

        is SearchItemContent.EmptySearch -> SearchItemContentEmptySearchView(content, modifier.padding(contentPadding))

        is SearchItemContent.Stock -> StocksSearchContentItemView(content.content, modifier)

        is SearchItemContent.ViewMore -> SearchItemContentViewMoreView(
            more = content,
            modifier = modifier,
            contentPadding = contentPadding,
        )

        is SearchItemContent.WeatherCity -> WeatherCitiesSearchContentItemView(
            content.content,
            modifier,
            contentPadding,
        )
    }
}

@Composable
internal fun SearchItemContentArticleVideoView(
    video: SearchItemContent.ArticleVideo,
    modifier: Modifier = Modifier,
) {
    // The layout type and style are fixed here, so every article or video result uses the small
    // horizontal layout with the normal style, whatever its content.
    ArticleVideoFeedContentView(
        content = video.content,
        type = FeedItemLayoutType.SmallHorizontal,
        style = FeedItemStyle.NORMAL,
        modifier = modifier,
    )
}

@Composable
internal fun SearchItemContentEmptySearchView(
    search: SearchItemContent.EmptySearch,
    modifier: Modifier = Modifier,
) {
    // NoSearches is a centred placeholder pushed down by 104dp of vertical padding.
    // PreviousSearches is a start-aligned title followed by one row per saved query.
    when (search) {
        is SearchItemContent.EmptySearch.NoSearches -> Column(
            modifier = modifier.padding(vertical = 104.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // contentDescription is null, so the icon is decorative and the message text carries
            // the meaning for accessibility.
            Image(
                painter = pilotImageResourcePainter(search.icon),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                colorFilter = ColorFilter.tint(NewsTheme.colors.textSecondary),
            )

            Text(
                text = search.message,
                color = NewsTheme.colors.textSecondary,
                style = NewsTheme.typography.headline4,
            )
        }

        is SearchItemContent.EmptySearch.PreviousSearches -> Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = search.title,
                modifier = Modifier.padding(vertical = 8.dp),
                color = NewsTheme.colors.textSecondary,
                style = NewsTheme.typography.headline6,
            )

            // An empty previousSearches list leaves only the title on screen.
            for (previousSearch in search.previousSearches) {
                // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so
                // both buttons share one height. The accessibility info is set on the whole row
                // rather than on each button.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .clearAndSetAccessibility(previousSearch.accessibilityInfo),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the query button all the width the remove button does not
                    // use, which keeps the remove icon pinned at the row's end. The text's 32dp
                    // end padding keeps long queries from running into it.
                    PilotButton(
                        content = previousSearch.content,
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = 32.dp),
                            color = NewsTheme.colors.textPrimary,
                            style = NewsTheme.typography.button,
                        )
                    }

                    // The remove button's content provides both the image resource and the
                    // description a screen reader announces.
                    PilotButton(content = previousSearch.removeButton) {
                        Image(
                            painter = pilotImageResourcePainter(it.imageResource),
                            contentDescription = it.contentDescription,
                            colorFilter = ColorFilter.tint(NewsTheme.colors.imageTertiary),
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun SearchItemContentViewMoreView(
    more: SearchItemContent.ViewMore,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The outer modifier goes on the button, but contentPadding and 8dp of vertical padding are
    // applied to the Row inside the button's content.
    PilotButton(
        content = more.button,
        modifier = modifier,
    ) { content ->
        Row(
            modifier = Modifier.padding(contentPadding).padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = content.text,
                color = NewsTheme.colors.textPrimary,
                style = NewsTheme.typography.button
            )

            // The trailing icon is optional: when the button content has no image, only the text
            // is shown.
            content.image?.let {
                Image(
                    painter = pilotImageResourcePainter(it.imageResource),
                    contentDescription = it.contentDescription,
                    colorFilter = ColorFilter.tint(
                        NewsTheme.colors.imagePrimary,
                    ),
                )
            }
        }
    }
}

@Composable
internal fun SearchItemContentHeaderView(
    header: SearchItemContent.Header,
    modifier: Modifier = Modifier,
) {
    // The heading semantics mark this title as a heading for accessibility services, so users can
    // jump between section titles.
    Text(
        text = header.title,
        modifier = modifier.semantics { heading() },
        color = NewsTheme.colors.textTitle,
        style = NewsTheme.typography.headline2,
    )
}

@Composable
internal fun SearchItemContentNewsHeaderView(
    header: SearchItemContent.NewsHeader,
    modifier: Modifier = Modifier,
) {
    // Body text is followed in the same top-aligned row by a button drawn in the hyperlink colour,
    // and accessibility info is set on the whole row.
    Row(
        modifier = modifier.clearAndSetAccessibility(header.accessibilityInfo),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = header.text,
            color = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.body1,
        )

        PilotButton(header.button) {
            Text(
                text = it,
                color = NewsTheme.colors.textHyperlink,
                style = NewsTheme.typography.body1,
            )
        }
    }
}
