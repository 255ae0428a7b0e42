/*
 * Holds a page's content as one of two cases: an error, or a list of feed items.
 */
package com.evtara.media.news.viewmodel.section.page

import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.evtara.media.news.viewmodel.feed.page.FeedPageItemContent

/**
 * Because it is sealed, a when over it is exhaustive with these two cases.
 */
sealed interface SectionOrCollectionPageContent {
    data class Error(val error: NewsErrorContent) : SectionOrCollectionPageContent

    data class Data(val items: List<FeedPageItemContent>): SectionOrCollectionPageContent
}
