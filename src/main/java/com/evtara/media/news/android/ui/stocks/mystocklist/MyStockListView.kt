/*
 * Renders the screen for the user's editable stock list, driven by a MyStockListViewModel wrapped
 * in PilotLifecycleView. One TopAppBarState is created at the top and passed both to
 * EditableListScaffold and to the header surface, so the two share the same bar state. The
 * scaffold's inner padding is split: the top inset pads the content column and the bottom inset
 * becomes the list's content padding. Inside, a header with column titles and the update time sits
 * above a widget tutorial and the editable list. The model's edit-mode flag hides the header and
 * turns on reordering at the same time, and each drag move is passed back to the model.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.stocks.mystocklist

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.editablelist.EditableListContentView
import com.evtara.media.news.android.ui.editablelist.EditableListScaffold
import com.evtara.media.news.android.ui.shared.appBarContainerColor
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.android.ui.shared.components.UpdatedDateTime
import com.evtara.media.news.android.ui.stocks.list.StockColumnsTitle
import com.evtara.media.news.android.ui.widget.WidgetTutorialView
import com.evtara.media.news.viewmodel.editablelist.EditableListContent
import com.evtara.media.news.viewmodel.editablelist.EditableListRowContent
import com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun MyStockListView(model: MyStockListViewModel, modifier: Modifier = Modifier) {
    // Created here rather than in the scaffold so the same instance reaches both the scaffold and
    // the header's Surface colour.
    val topBarState = rememberTopAppBarState()

    PilotLifecycleView(model) {
        MyStockListScaffold(
                modifier = modifier,
                model = model,
                topBarState = topBarState
        )
    }
}

@Composable
private fun MyStockListScaffold(
        modifier: Modifier,
        model: MyStockListViewModel,
        topBarState: TopAppBarState
) {
    EditableListScaffold(model = model, modifier = modifier, state = topBarState) {
        // The scaffold's inner padding is handed down; only its top and bottom parts are used
        // below.
        MyStockListContent(model = model, topBarState = topBarState, values = it)
    }
}

@Composable
private fun MyStockListContent(
        model: MyStockListViewModel,
        topBarState: TopAppBarState,
        values: PaddingValues
) {
    Column(
            Modifier
                    .padding(top = values.calculateTopPadding())
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // One observed flag drives both the header and reordering. In edit mode the header is
        // hidden and reordering is on; otherwise the header shows and reordering is off.
        val isInEdiMode = model.inEditMode.collectAsState()
        // The header is hidden while the list is being edited
        AnimatedVisibility(
                visible = !isInEdiMode.isInEditMode(),
                modifier = Modifier.fillMaxWidth()
        ) {
            MyStockListTopBar(model, topBarState, Modifier.fillMaxWidth())
        }

        // The horizontal margin goes in as values, while the modifier adds only 20 dp of vertical
        // space.
        WidgetTutorialView(
                flow = model.widgetTutorial,
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp),
                values = PaddingValues(
                        horizontal = NewsTheme.dimensions.horizontalMargin
                )
        )

        EditableListContentView(
                content = model.contentList.collectAsState().getContentList(),
                modifier = Modifier.fillMaxWidth(),
                reorderEnabled = isInEdiMode.isInEditMode(),
                contentPadding = PaddingValues(
                        bottom = values.calculateBottomPadding()
                ),
                onMove = remember(model) { { from: Int, to: Int -> model.listItemPositionChange(from, to) } },
                rowContent = myStockListRowLambda,
        )
    }
}

@Composable
private fun MyStockListTopBar(
        model: MyStockListViewModel,
        topBarState: TopAppBarState,
        modifier: Modifier = Modifier
) {
    Surface(
            modifier = modifier,
            color = appBarContainerColor(topBarState)
    ) {
        MyStockListHeader(model = model)
    }
}

@Composable
private fun MyStockListHeader(model: MyStockListViewModel) {
    Box(modifier = Modifier.fillMaxWidth()) {

        // The column is narrowed by newsMaxWidth and aligned to the top centre of the full-width
        // Box, so wide screens get a centred header.
        Column(
                modifier = Modifier
                        .align(Alignment.TopCenter)
                        .newsMaxWidth()
                        .padding(horizontal = NewsTheme.dimensions.horizontalMargin),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            StockColumnsTitle(
                    list = model.columnsTitle,
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
            )

            UpdatedDateTime(
                    updatedDateTime = model.updatedDateTime,
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, bottom = 10.dp)
            )
        }
    }
}

/**
 * Reading value during composition subscribes the caller, so a change of edit mode recomposes it.
 */
private fun State<Boolean>.isInEditMode() = value

/**
 * Unwraps the collected list in the same way, keeping the row type T.
 */
private fun <T : EditableListRowContent> State<EditableListContent<T>>.getContentList() = value
