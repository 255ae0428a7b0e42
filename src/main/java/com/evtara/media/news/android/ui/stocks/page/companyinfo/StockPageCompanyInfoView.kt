/*
 * Shows the company info sections from a StateFlow inside a rounded, padded panel, and draws
 * nothing while the list is empty. Every section except the last goes through MultiColumnList,
 * with two columns at or above the tablet width threshold and one column below it. The last
 * section is drawn on its own under the list. On phones a divider follows each list item; on
 * tablets a single divider sits only above the last section.
 */
package com.evtara.media.news.android.ui.stocks.page.companyinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.MultiColumnList
import com.evtara.media.news.android.ui.shared.NewsHorizontalDivider
import com.evtara.media.news.viewmodel.stock.page.StockPageCompanySection
import com.dralanor.compose.utils.valueWithWidthThresholds
import kotlinx.coroutines.flow.StateFlow

@Composable
fun StockPageCompanyInfoView(
    flow: StateFlow<List<StockPageCompanySection>>,
    modifier: Modifier = Modifier,
) {
    val sections by flow.collectAsState()
    // isTablet and the column count use the same threshold pairs, so the tablet divider placement
    // always switches together with the two-column layout.
    val isTablet = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to true,
        0.dp to false,
    )

    // The empty check stops an empty coloured panel from drawing; with exactly one section,
    // dropLast(1) leaves the list empty and only that section is shown.
    if (sections.isNotEmpty()) {
        Column(
            modifier = modifier
                .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                .clip(RoundedCornerShape(8.dp))
                .background(NewsTheme.colors.backgroundDataAndHighlight)
                .padding(horizontal = 16.dp, vertical = 24.dp),
        ) {
            MultiColumnList(
                items = sections.dropLast(1), // The last section is shown below the list
                columnCount = valueWithWidthThresholds(
                    NewsTheme.dimensions.tablet10InchesPortrait to 2,
                    0.dp to 1,
                ),
                verticalArrangement = Arrangement.spacedBy(NewsTheme.dimensions.tabletRowSpacing),
                item = { section ->
                    StockPageCompanyInfoSectionView(section)
                    if (!isTablet) NewsHorizontalDivider(Modifier.padding(vertical = 22.dp))
                },
            )

            // The last section always uses a single column; on tablet it is separated by a divider
            sections.lastOrNull()?.let {
                // On phones every list item already ends with its own divider, so none is added
                // here; for example, three sections give two list items, each followed by a
                // divider, then the third section.
                if (isTablet) {
                    NewsHorizontalDivider(Modifier.padding(vertical = 22.dp))
                }
                StockPageCompanyInfoSectionView(it)
            }
        }
    }
}
