/*
 * Pairs a section title with its list of article video feed items.
 */
package com.evtara.media.news.viewmodel.stock.page

import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent

data class StockPageRelatedVideosSection(
    val title: String,
    val videos: List<ArticleVideoFeedContent>,
)
