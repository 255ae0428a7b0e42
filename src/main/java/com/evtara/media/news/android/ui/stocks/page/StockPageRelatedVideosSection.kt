/*
 * Shows an optional related-videos block for a stock page, driven by a StateFlow. Nothing is drawn
 * while the flow holds null. Once a section arrives, its title appears as an accessibility heading
 * above a horizontal list of its videos. The same margins value pads the title and is passed to
 * the list as content padding.
 */
package com.evtara.media.news.android.ui.stocks.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedHorizontalListView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.viewmodel.stock.page.StockPageRelatedVideosSection

import kotlinx.coroutines.flow.StateFlow

/**
 * margins defaults to zero on both axes, so a caller that passes nothing gets an unpadded title
 * and list.
 */
@Composable
fun StockPageRelatedVideosSection(
    stockPageRelatedVideosSectionModel: StateFlow<StockPageRelatedVideosSection?>,
    modifier: Modifier = Modifier,
    margins: PaddingValues = PaddingValues(
        horizontal = 0.dp,
        vertical = 0.dp,
    )
) {
    // collectAsState starts from the flow's current value and recomposes this function with each
    // later emission.
    val currentSection by stockPageRelatedVideosSectionModel.collectAsState()
    // A null section emits no layout at all rather than a placeholder.
    currentSection?.let { section ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = section.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(margins)
                    .semantics { heading() },
                color = NewsTheme.colors.textTitle,
                style = NewsTheme.typography.headline2
            )
            // The list stays full width and takes margins as content padding, while the title
            // takes them as outer padding; the 12dp top padding separates the list from the
            // heading.
            FeedHorizontalListView(
                list = section.videos,
                type = FeedItemLayoutType.smallVertical,
                style = FeedItemStyle.NORMAL,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                contentPadding = margins
            )
        }
    }
}
