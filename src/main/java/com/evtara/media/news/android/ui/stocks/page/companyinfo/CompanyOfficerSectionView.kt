/*
 * Lays out the company's officers in a grid through MultiColumnList, with each cell showing the
 * officer's name in a headline style above their position in the primary color.
 */
package com.evtara.media.news.android.ui.stocks.page.companyinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.MultiColumnList
import com.evtara.media.news.viewmodel.stock.page.StockPageCompanySection
import com.dralanor.compose.utils.valueWithWidthThresholds

@Composable
fun CompanyOfficerSectionView(
    officers: StockPageCompanySection.Officers,
    modifier: Modifier = Modifier
) {
    // valueWithWidthThresholds pairs widths with column counts. The tablet10InchesPortrait
    // dimension maps to 2 columns and 0 dp maps to 1, so screens narrower than the tablet
    // threshold fall back to a single column; columns are 22 dp apart.
    MultiColumnList(
        officers.officers,
        valueWithWidthThresholds(
            NewsTheme.dimensions.tablet10InchesPortrait to 2,
            0.dp to 1,
        ),
        modifier,
        Arrangement.spacedBy(NewsTheme.dimensions.tabletRowSpacing),
        horizontalArrangement = Arrangement.spacedBy(22.dp),
    ) {
        Column(Modifier.fillMaxWidth()) {
            // The name is capped at one line and ellipsized, so a long name cannot stretch its
            // cell vertically. The position below has no such limit and may wrap.
            Text(
                it.name,
                color = NewsTheme.colors.textPrimary,
                style = NewsTheme.typography.headline5,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                it.position,
                color = NewsTheme.colors.primaryColor,
                style = NewsTheme.typography.body3,
            )
        }
    }
}
