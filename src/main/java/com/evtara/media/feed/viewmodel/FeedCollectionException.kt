/*
 * Wraps a FeedCollectionError as a throwable whose message is the error's name, with localized
 * texts resolved at construction.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.usecase.FeedCollectionError
import com.dralanor.trikot.kword.I18N

class FeedCollectionException(
    error: FeedCollectionError,
    i18N: I18N
) : Throwable(error.name) {
    /**
     * Both texts are generic, so every error value shows the same title and description.
     */
    val title = i18N.get(FeedKWordTranslation.FEED_LOADING_ERROR_GENERIC_TITLE)
    val description = i18N.get(FeedKWordTranslation.FEED_LOADING_ERROR_GENERIC_MESSAGE)
}
