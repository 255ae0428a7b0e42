/*
 * Pairs a section's content flow with its selected tab index. The index is exposed read-only and
 * changes only through setSelectedTabIndex, which writes the shared mutable flow.
 */
package com.evtara.media.news.viewmodel.markets.genericsection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MarketGenericSectionTabsContent(
    val content: StateFlow<MarketGenericSectionContent>,
    private val mutableSelectedTabIndex: MutableStateFlow<Int>
) {
    val selectedTabIndex: StateFlow<Int> = mutableSelectedTabIndex

    fun setSelectedTabIndex(index: Int) {
        mutableSelectedTabIndex.value = index
    }
}
