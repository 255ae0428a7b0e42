/*
 * Groups a market section's fixed parts (title, optional column headers, tab buttons and bottom
 * button) with its live content. The content flow and the selected tab index are wrapped together
 * in tabsContent; passing an existing index flow lets tab buttons share the selection, otherwise a
 * fresh flow starts at 0.
 */
package com.evtara.media.news.viewmodel.markets.genericsection

import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotTextImageContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MarketGenericSection(
    val title: String,
    val trailingColumnsTitle: List<String>? = null,
    val tabs: List<PilotButton<NewsSelectedTextContent>>? = null,
    val columnsTitle: List<String>? = null,
    val bottomButton: PilotButton<PilotTextImageContent>? = null,
    content: StateFlow<MarketGenericSectionContent>,
    selectedTabIndex: MutableStateFlow<Int> = MutableStateFlow(0)
) {
    val tabsContent = MarketGenericSectionTabsContent(
        content = content,
        mutableSelectedTabIndex = selectedTabIndex
    )
}
