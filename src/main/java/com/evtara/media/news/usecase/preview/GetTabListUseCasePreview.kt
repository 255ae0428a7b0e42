/*
 * Returns, for previews, a fixed list of the five main news tabs, always in this order, building a
 * new list on each call.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.GetTabListUseCase
import com.evtara.media.news.viewmodel.navigation.NewsMainTab

class GetTabListUseCasePreview : GetTabListUseCase {
    override fun tabList(): List<NewsMainTab> = listOf(
        NewsMainTab.HOME,
        NewsMainTab.FOR_YOU,
        NewsMainTab.MARKETS,
        NewsMainTab.SECTIONS,
        NewsMainTab.WATCH
    )
}
