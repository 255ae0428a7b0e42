/*
 * Builds the country stocks screen from a CountryStocksViewModel: a scaffold showing the model's
 * top bar content, then a header with tab buttons, the update time and column titles, then the
 * tabs content filling the remaining height. A single TopAppBarState is created in
 * CountryStocksView and passed both to the scaffold and to CountryStocksAppBar, so the header's
 * colour comes from the same state object. The whole screen is wrapped in PilotLifecycleView with
 * the model.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.stocks.country

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.markets.genericsection.MarketGenericSectionTabsContentView
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.appBarContainerColor
import com.evtara.media.news.android.ui.shared.components.NewsRadioButtonGroup
import com.evtara.media.news.android.ui.shared.components.NewsSelectableButton
import com.evtara.media.news.android.ui.shared.components.UpdatedDateTime
import com.evtara.media.news.android.ui.stocks.list.StockColumnsTitle
import com.evtara.media.news.viewmodel.stock.country.CountryStocksViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun CountryStocksView(
    model: CountryStocksViewModel,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same state object survives recomposition and stays shared between the
    // scaffold and the header.
    val state = rememberTopAppBarState()
    PilotLifecycleView(model) {
        // values is the scaffold's content padding: its top part is applied to the column, while
        // its bottom part is passed into the tabs content rather than applied here.
        DefaultRootScaffold(model.topAppBarContent, false, modifier, state) { values ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = values.calculateTopPadding()),
            ) {
                // The caller's modifier goes to the scaffold, so the app bar gets its own
                // full-width modifier instead.
                CountryStocksAppBar(model, state, modifier = Modifier.fillMaxWidth())
                // weight(1f) gives the tabs content all the height the header leaves; the
                // horizontal margins and the scaffold's bottom padding are passed as its content
                // padding.
                MarketGenericSectionTabsContentView(
                    model.tabsContent,
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    PaddingValues(
                        start = NewsTheme.dimensions.horizontalMargin,
                        end = NewsTheme.dimensions.horizontalMargin,
                        bottom = values.calculateBottomPadding(),
                    ),
                    true,
                )
            }
        }
    }
}

@Composable
fun CountryStocksAppBar(
    model: CountryStocksViewModel,
    state: TopAppBarState,
    modifier: Modifier = Modifier,
) = Surface(
    modifier = modifier,
    color = appBarContainerColor(state),
    shadowElevation = AppBarDefaults.TopAppBarElevation,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Each button gets weight(1f), so all tab buttons share the group's space equally.
        NewsRadioButtonGroup(
            model.tabs,
            Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .padding(horizontal = NewsTheme.dimensions.horizontalMargin),
        ) { _, button ->
            NewsSelectableButton(
                button,
                Modifier
                    .fillMaxHeight()
                    .weight(1f),
            )
        }
        UpdatedDateTime(
            model.updatedDateTime,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                .padding(top = 12.dp),
        )
        // Unlike the rows above, the titles get no fillMaxWidth, so StockColumnsTitle decides its
        // own width; 4dp above and 10dp below close the header.
        StockColumnsTitle(
            model.columnsTitle,
            Modifier
                .padding(top = 4.dp, bottom = 10.dp)
                .padding(horizontal = NewsTheme.dimensions.horizontalMargin),
        )
    }
}
