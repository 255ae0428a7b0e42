/*
 * Renders one company section of the stock page. It shows the section's title as a heading, then
 * the body view for that section's kind. The column places 24 dp between the title and the body.
 */
package com.evtara.media.news.android.ui.stocks.page.companyinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.stock.page.StockPageCompanySection

@Composable fun StockPageCompanyInfoSectionView(section: StockPageCompanySection, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),

        horizontalAlignment = Alignment.Start
    ) {
        // The semantics heading() marker lets accessibility services treat the title as a heading.
        Text(section.title, color = NewsTheme.colors.textTitle, style = NewsTheme.typography.headline4, modifier = Modifier.semantics {
            heading()
        })
        // Chooses the body view from the section's runtime type, so Info, Contact and Officers
        // each get their own layout below the shared title.
        when (section) {
            is StockPageCompanySection.Info -> CompanyInfoSectionView(section)
            is StockPageCompanySection.Contact -> CompanyContactSectionView(section)
            is StockPageCompanySection.Officers -> CompanyOfficerSectionView(section)
        }
    }
}
