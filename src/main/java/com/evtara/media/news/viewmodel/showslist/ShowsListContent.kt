/*
 * Models a shows list screen's state as either an error or a list of show items.
 */
package com.evtara.media.news.viewmodel.showslist

import com.evtara.media.news.viewmodel.components.content.NewsErrorContent

sealed interface ShowsListContent {
    data class Error(val error: NewsErrorContent) : ShowsListContent

    data class Shows(val shows: List<ShowsListItemContent>) : ShowsListContent
}
