/*
 * Renders the search filter options as a single-choice row of selectable buttons, drawing each
 * filter from the content's filter list as its own button.
 */
package com.evtara.media.news.android.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.ui.shared.components.NewsSelectableButton

import com.evtara.media.news.android.ui.shared.components.NewsRadioButtonGroup
import com.evtara.media.news.viewmodel.search.SearchFiltersContent

/**
 * The filter index supplied to the content lambda is ignored; each button is built from its filter
 * alone.
 */
@Composable
fun SearchFiltersView(content: SearchFiltersContent, modifier: Modifier = Modifier) {
    // Filters are packed from the start with an 8dp gap between buttons.
    NewsRadioButtonGroup(
        content.filters,
        modifier,
        Arrangement.spacedBy(8.dp, Alignment.Start),
        content = { _, filter -> NewsSelectableButton(filter) }
    )
}
