/*
 * Show page result: either the page items to render, or error content shown instead.
 */
package com.evtara.media.news.viewmodel.showpage

import com.evtara.media.news.viewmodel.components.content.NewsErrorContent

sealed interface ShowPageContent {
    data class Data(val items: List<ShowPageItem>) : ShowPageContent
    data class Error(val content: NewsErrorContent) : ShowPageContent
}
