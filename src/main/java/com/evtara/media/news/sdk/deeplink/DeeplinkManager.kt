/*
 * Routes parsed deeplinks to a delegate. execute subscribes to the parser's result through
 * cancellableManager. A valid deeplink is stored as pending and dispatched at once, while an
 * invalid one clears the pending value and reports its reason. executePendingDeeplink picks the
 * delegate call by type, so it can be called again once a delegate is attached.
 */
package com.evtara.media.news.sdk.deeplink

import com.evtara.media.news.sdk.deeplink.DeeplinkType.Category
import com.evtara.media.news.sdk.deeplink.DeeplinkType.Content
import com.evtara.media.news.sdk.deeplink.DeeplinkType.LocalCategory
import com.evtara.media.news.sdk.deeplink.DeeplinkType.RawUrlContent
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe

class DeeplinkManager(private val deeplinkParser: DeeplinkParser,
                      private val cancellableManager: CancellableManager) {
    var delegate: DeeplinkManagerDelegate? = null

    var pendingDeeplink: Deeplink.Valid? = null

    fun execute(deeplinkUrl: String) {
        deeplinkParser.parse(deeplinkUrl).subscribe(cancellableManager) {
            if (it is Deeplink.Valid) {
                pendingDeeplink = it
                executePendingDeeplink()
            } else if (it is Deeplink.Invalid) {
                pendingDeeplink = null
                delegate?.didReceivedInvalidDeeplink(it.reason)
            }
        }
    }

    fun executePendingDeeplink() {
        // With no delegate set, the pending deeplink is kept untouched for a later call.
        if (delegate != null) {
            pendingDeeplink?.apply {
                when (type) {
                    RawUrlContent.RAW_URL_ARTICLE -> delegate?.openRawUrlArticle(originalUrl)
                    Content.ARTICLE -> delegate?.openArticle(id)
                    Content.VIDEO -> delegate?.openVideo(id)
                    Category.ARTICLE -> delegate?.openArticleCategory(id, title)
                    Category.VIDEO -> delegate?.openVideoCategory(id, title)
                    Category.PHOTO_GALLERY -> delegate?.openPhotoGallery(id, title)
                    // Local categories need a city: when city is null nothing opens, but the
                    // deeplink is still cleared below.
                    LocalCategory.ARTICLE -> city?.let { city -> delegate?.openLocalArticleCategory(city, id, title) }
                    LocalCategory.VIDEO -> city?.let { city -> delegate?.openLocalVideoCategory(city, id, title) }
                }
                // Cleared after dispatch so a repeat call does not open the same target twice.
                pendingDeeplink = null
            }
        }
    }
}
