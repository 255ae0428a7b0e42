/*
 * Callbacks through which DeeplinkManager hands each dispatched deeplink to the app, with one per
 * target kind plus a report of why a deeplink was invalid.
 */
package com.evtara.media.news.sdk.deeplink

interface DeeplinkManagerDelegate {
    fun didReceivedInvalidDeeplink(message: String)

    fun openPhotoGallery(url: String, title: String)
    fun openRawUrlArticle(url: String)
    fun openArticle(id: String)
    fun openVideo(id: String)
    fun openArticleCategory(category: String, title: String)
    fun openLocalArticleCategory(city: String, category: String, title: String)
    fun openVideoCategory(category: String, title: String)
    fun openLocalVideoCategory(city: String, category: String, title: String)
}
