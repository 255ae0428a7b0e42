/*
 * Groups what a tabbed list screen needs: the observed selected index, optional tab buttons, one
 * item per tab, and a callback that changes the selection.
 */
package com.evtara.media.news.viewmodel.foryou.mynewslist

import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.dralanor.pilot.components.PilotButton
import kotlinx.coroutines.flow.StateFlow

data class MyNewsListContent(
    val selectedTabIndex: StateFlow<Int>,
    val buttons: List<PilotButton<NewsSelectedTextContent>>?,
    val tabs: List<MyNewsListItem>,
    val onSelectedTabIndexChanged: (Int) -> Unit,
)
