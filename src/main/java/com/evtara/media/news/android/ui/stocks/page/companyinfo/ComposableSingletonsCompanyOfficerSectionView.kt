/*
 * Shows one company officer as a column with the name above the position. The column is aligned to
 * the top and start, and both lines use the primary text colour.
 */
package com.evtara.media.news.android.ui.stocks.page.companyinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.stock.page.StockPageCompanySection
import com.evtara.media.utils.extensions.mergeDescendants

@Composable fun officerItem(
    columnScope: ColumnScope, officer: StockPageCompanySection.Officers.Officer) {
    // Arrangement.Top adds no spacing, so the position line sits directly below the name.
    Column(Modifier.mergeDescendants(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The name uses headline5 so that it stands out above the body1 position line.
        Text(
            officer.name,
            color = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.headline5,
        )
        Text(
            officer.position,
            color = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.body1,
        )
    }
}
