/*
 * Renders the company info block as a column of body text: the description always, then sector and
 * industry only when each is present, spaced 16 dp apart.
 */
package com.evtara.media.news.android.ui.stocks.page.companyinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.stock.page.StockPageCompanySection
import com.dralanor.pilot.components.ui.material3.PilotRichText

@Composable
fun CompanyInfoSectionView(
    info: StockPageCompanySection.Info,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = info.description,
            color = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.body1
        )
        // Sector and industry go through PilotRichText rather than Text. A null value skips the
        // element and its spacing, so with both null the column holds only the description.
        info.sector?.let {
            PilotRichText(
                it,
                color = NewsTheme.colors.textPrimary,
                style = NewsTheme.typography.body1,
            )
        }
        info.industry?.let {
            PilotRichText(
                it,
                color = NewsTheme.colors.textPrimary,
                style = NewsTheme.typography.body1,
            )
        }
    }
}
