/*
 * Renders a market section as a vertical stack. The stack holds a header row with the section
 * title and any trailing column titles, then optional tabs, optional column titles, the tab
 * content and an optional bottom button. Each nullable part of the section is skipped when it is
 * null. The caller's padding values are turned into start and end padding for the layout direction
 * and applied to each row. The content view instead receives the whole PaddingValues object.
 */
package com.evtara.media.news.android.ui.markets.genericsection

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.NewsOutlinedTextImageButton
import com.evtara.media.news.android.ui.shared.components.NewsRadioButtonGroup
import com.evtara.media.news.android.ui.stocks.list.StockColumnsTitle
import com.evtara.media.news.android.ui.stocks.list.stockListTitleColumnWeight
import com.evtara.media.news.viewmodel.markets.genericsection.MarketGenericSection
import com.evtara.media.news.android.ui.shared.components.NewsSelectableButton

/**
 * maxItemsAmount is not used for layout here; it is passed straight to the content view as its
 * column count, and its default is 1.
 */
@Composable
fun MarketGenericSectionView(
    section: MarketGenericSection,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    maxItemsAmount: Int = 1
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every child of this row has a weight, so the children share the full width between them
        // and SpaceBetween leaves no free space to distribute.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.calculateStartPadding(LocalLayoutDirection.current),
                    end = values.calculateEndPadding(LocalLayoutDirection.current)
                ),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Weights are relative. If stockListTitleColumnWeight returned w for two trailing
            // columns, the title would get w / (w + 0.44) of the row width. When
            // trailingColumnsTitle is null, the count passed is 0. Baseline alignment lines up
            // this headline with the smaller body text beside it.
            Text(
                text = section.title,
                modifier = Modifier
                    .alignByBaseline()
                    .weight(
                        weight = stockListTitleColumnWeight(
                            valueColumns = section.trailingColumnsTitle?.size ?: 0
                        )
                    )
                    .semantics { markTitleAsHeading() },
                color = NewsTheme.colors.textTitle,
                style = NewsTheme.typography.headline2
            )
            // Each trailing title gets the same 0.22 weight and is end-aligned so it sits over its
            // value column. These titles are hidden from screen readers, while the title stays
            // exposed as a heading.
            section.trailingColumnsTitle?.forEach { titleColumn ->
                Text(
                    text = titleColumn,
                    modifier = Modifier
                        .alignByBaseline()
                        .weight(0.22F)
                        .semantics { hideTextFromAccessibility() },
                    color = NewsTheme.colors.textSecondary,
                    style = NewsTheme.typography.body2,
                    textAlign = TextAlign.End
                )
            }
        }
        // The tab index given to the slot is ignored; each tab's content is shown as a selectable
        // button.
        section.tabs?.let { tabs ->
            NewsRadioButtonGroup(
                list = tabs,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .padding(
                        start = values.calculateStartPadding(LocalLayoutDirection.current),
                        end = values.calculateEndPadding(LocalLayoutDirection.current)
                    ),
            ) { _, tabContent ->
                NewsSelectableButton(tabContent)
            }
        }
        section.columnsTitle?.let { columnsTitles ->
            StockColumnsTitle(
                list = columnsTitles,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(
                        start = values.calculateStartPadding(LocalLayoutDirection.current),
                        end = values.calculateEndPadding(LocalLayoutDirection.current)
                    )
            )
        }
        // The tab content is drawn even when the section has no tabs. It gets the full padding
        // values and a 10 dp top gap.
        MarketGenericSectionTabsContentView(
            content = section.tabsContent,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            contentPadding = values,
            columnCount = maxItemsAmount,
        )
        // The bottom button is centred, while every other child of the column is aligned at the
        // start.
        section.bottomButton?.let { tabringButtonViewState ->
            NewsOutlinedTextImageButton(
                button = tabringButtonViewState,
                modifier = Modifier
                    .padding(
                        start = values.calculateStartPadding(LocalLayoutDirection.current),
                        end = values.calculateEndPadding(LocalLayoutDirection.current)
                    )
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * Marks the title as a heading so screen readers can jump between sections.
 */
private fun SemanticsPropertyReceiver.markTitleAsHeading() {
    heading()
}

/**
 * Removes the header column titles from the accessibility tree.
 */
private fun SemanticsPropertyReceiver.hideTextFromAccessibility() {
    hideFromAccessibility()
}
