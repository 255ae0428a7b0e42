/*
 * Renders a company's contact details as a vertical stack of labeled buttons, one each for the
 * address, phone and web site entries of a StockPageCompanySection.Contact.
 * CompanyContactSectionView keeps only the non-null entries, in that fixed order, and hands each
 * one to CompanyContactLabeledButtonView. That view draws a headline label above a PilotButton and
 * marks the pair as a single Button element for accessibility.
 */
package com.evtara.media.news.android.ui.stocks.page.companyinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.stock.page.StockPageCompanySection
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

@Composable
fun CompanyContactLabeledButtonView(
    button: StockPageCompanySection.Contact.LabeledButton,
    modifier: Modifier = Modifier
) {
    // The Button role is set on the column itself, not on its children, and
    // button.accessibilityInfo is applied to that same column node, so the label and button are
    // described together.
    Column(
        modifier =
            modifier
                .semantics(mergeDescendants = false) { role = Role.Button }
                .clearAndSetAccessibility(button.accessibilityInfo),
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = button.label,
            color = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.headline5,
        )

        PilotButton(button.button) {
        }
    }
}

@Composable
fun CompanyContactSectionView(
    contact: StockPageCompanySection.Contact,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null entry emits nothing, so spacedBy adds no gap for it. If all three entries are
        // null, the column is empty.
        contact.address?.let {
            CompanyContactLabeledButtonView(it)
        }

        contact.phone?.let {
            CompanyContactLabeledButtonView(it)
        }

        contact.webSite?.let {
            CompanyContactLabeledButtonView(it)
        }
    }
}
