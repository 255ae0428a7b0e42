/*
 * Models a section page's outcome as exactly one of two cases: a list of feed items, or an error.
 */
package com.evtara.media.news.viewmodel.section.page

import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.evtara.media.news.viewmodel.feed.page.FeedPageItemContent

sealed interface SectionPageContent {
    data class Data(val items: List<FeedPageItemContent>) : SectionPageContent
    data class Error(val error: NewsErrorContent) : SectionPageContent
}
