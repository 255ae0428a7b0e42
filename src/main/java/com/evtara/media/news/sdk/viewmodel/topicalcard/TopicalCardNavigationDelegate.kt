/*
 * Receives every action a topical card can trigger: cancelling or confirming dismissal, opening
 * content, deep links, live content, URLs or videos, and dismissing the card.
 */
package com.evtara.media.news.sdk.viewmodel.topicalcard

import com.evtara.media.news.sdk.viewmodel.common.BaseNavigationDelegate

interface TopicalCardNavigationDelegate : BaseNavigationDelegate {
    fun didTapCancel()
    fun didTapDismiss()
    fun openContent(contentId: String)
    fun openDeepLink(deepLink: String)
    fun openLive(liveContentId: String)
    fun openUrl(urlToOpen: String)
    fun openVideo(videoId: String)
    fun dismissCard()
    fun dismissCardAndAddToWatched()
}
