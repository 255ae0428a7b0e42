/*
 * Returns the main navigation tabs as a plain, synchronous list.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.viewmodel.navigation.NewsMainTab

interface GetTabListUseCase {
    fun tabList(): List<NewsMainTab>
}
