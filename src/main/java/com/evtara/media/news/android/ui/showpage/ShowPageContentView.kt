/*
 * Renders a show page from a StateFlow of content. ShowPageContentView collects the flow inside a
 * vertically scrolling column and picks either the data view or the error view for the current
 * value. ShowPageContentDataView places the page items in a fixed-column grid, where the column
 * count and the layout types for video items come from width thresholds, and full-width items span
 * every column. The preview builds the flow from a preview state through the factory that the
 * preview theme provides.
 */
package com.evtara.media.news.android.ui.showpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedHorizontalListView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.android.ui.showpage.content.ShowPageHeaderInfoView
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.showpage.ShowPageContent
import com.evtara.media.news.viewmodel.showpage.ShowPageItem
import com.taldafen.compose.grid.SimpleGridCells
import com.taldafen.compose.grid.VerticalGrid
import com.dralanor.compose.utils.valueWithWidthThresholds
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ShowPageContentView(
    flow: StateFlow<ShowPageContent>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // collectAsState reads the flow's current value and recomposes this view whenever the flow
    // emits a new one.
    val content by flow.collectAsState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(contentPadding),
    ) {
        // Re-binding content as a local val makes smart casts possible in the branches, because a
        // property delegated with by cannot be smart cast.
        when (val content = content) {
            is ShowPageContent.Data -> ShowPageContentDataView(
                data = content,
                modifier = Modifier.padding(vertical = 10.dp),
            )

            is ShowPageContent.Error -> {
                // The error view sits 40.dp below the top of the scrolling column and spans its
                // full width.
                NewsErrorView(
                    content = content.content,
                    modifier = Modifier
                        .padding(top = 40.dp)
                        .fillMaxWidth(),
                )
            }
        }
    }
}

@Composable
fun ShowPageContentDataView(
    data: ShowPageContent.Data,
    modifier: Modifier = Modifier,
) {
    // The tablet10InchesPortrait width is paired with 3 columns and 0.dp with 1, so the grid has
    // either three columns or one.
    val columnCount = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to 3,
        0.dp to 1,
    )
    // This layout type is used for article videos that are not full width; at the tablet pairing
    // they show as smallVertical, and otherwise as Horizontal.
    val regularLayoutType = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to FeedItemLayoutType.smallVertical,
        0.dp to FeedItemLayoutType.Horizontal,
    )
    // Full-width article videos use this type instead: Horizontal at the tablet pairing and
    // LargeVertical otherwise.
    val horizontalLayoutType = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to FeedItemLayoutType.Horizontal,
        0.dp to FeedItemLayoutType.LargeVertical,
    )

    // Worked example of the spacing: with a horizontalMargin of 20.dp, the spacing is -(40.dp -
    // 16.dp) = -24.dp. Two neighbouring items carry 40.dp of margin between their contents, and
    // overlapping by 24.dp leaves a 16.dp gap.
    VerticalGrid(
        columns = SimpleGridCells.Fixed(columnCount),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        // Items carry their own horizontal margins, so columns overlap to leave a 16.dp gap between them
        horizontalArrangement = Arrangement.spacedBy(-(NewsTheme.dimensions.horizontalMargin * 2 - 16.dp))
    ) {
        for (item in data.items) {
            val itemModifier = if (item.fullWidth) {
                // The span lambda returns columnCount, so a full-width item fills a whole row in
                // both the one-column and three-column layouts.
                Modifier.span { columnCount }
            } else {
                Modifier
            }

            when(item) {
                is ShowPageItem.HeaderInfo -> {
                    // The header takes its horizontal margin through its own padding parameter
                    // rather than through a padding modifier.
                    ShowPageHeaderInfoView(
                        headerInfo = item,
                        modifier = itemModifier,
                        padding = PaddingValues(
                            horizontal = NewsTheme.dimensions.horizontalMargin,
                        )
                    )
                }

                is ShowPageItem.SectionTitle -> {
                    Text(
                        text = item.title,
                        color = NewsTheme.colors.textTitle,
                        style = NewsTheme.typography.headline2,
                        modifier = itemModifier
                            .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                    )
                }

                is ShowPageItem.ArticleVideo -> {
                    // Full-width and regular items get different layout types, so the same video
                    // item can render differently depending on its fullWidth flag.
                    ArticleVideoFeedContentView(
                        content = item.content,
                        type = if (item.fullWidth) horizontalLayoutType else regularLayoutType,
                        style = FeedItemStyle.NORMAL,
                        modifier = itemModifier
                            .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                    )
                }

                is ShowPageItem.HorizontalVideos -> {
                    // The margin goes in as contentPadding of the list rather than as modifier
                    // padding, which is what the text and video items use.
                    FeedHorizontalListView(
                        list = item.videos,
                        type = FeedItemLayoutType.smallVertical,
                        style = FeedItemStyle.NORMAL,
                        modifier = itemModifier,
                        contentPadding = PaddingValues(
                            horizontal = NewsTheme.dimensions.horizontalMargin,
                        ),
                    )
                }
            }
        }
    }
}

@DevicePreviews
@Composable
fun ShowPageContentViewPreview(
    @PreviewParameter(StatePreviewProvider::class)state: PreviewState,
) {
    // The preview factory turns each PreviewState into show-page content, and its content flow
    // drives the view in the same way as at runtime.
    NewsThemePreview { factory ->
        ShowPageContentView(
            flow = factory.showPage(state).content,
        )
    }
}
