/*
 * Lists the navigation events a page feed can raise, from opening videos, articles, feed pages,
 * deep links and web pages to prompting login or subscription, plus the empty-screen button.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.player.model.VideoId

interface PageFeedViewNavigationListener {
    fun emptyScreenButtonClicked()
    fun launchVideo(videoId: VideoId, data: FeedVideoData)
    fun navigateToArticleDetailsFromFeed(relatedArticles: List<FeedRelatedArticle>, articleId: String)
    fun navigateToDeepLink(deepLink: String)
    fun navigateToFeedPage(pageUri: String, title: String)
    fun navigateToLogin()
    fun navigateToSubscription(entitlements: List<String>)
    fun navigateToWebPage(url: String)
}
