/*
 * Shows a scrolling paging indicator in the top app bar when the view model supplies one, and
 * nothing when it is null.
 */
package com.evtara.media.news.android.ui.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent.TopAppBarPagingIndicator

@Composable
fun NewsTopAppBarPagingIndicator(indicator: TopAppBarPagingIndicator?, modifier: Modifier = Modifier) {
    indicator?.let {
        NewsScrollingPagingIndicator(it.selectedIndex, it.numberOfPages, modifier)
    }
}
