/*
 * Names three error kinds, each carrying a title and a message as KWordTranslation entries, so
 * picking one constant supplies both texts together.
 */
package com.evtara.media.news.base.usecase

import com.evtara.media.news.localization.KWordTranslation

enum class NewsError(
    val title: KWordTranslation,
    val message: KWordTranslation,
) {
    NETWORK(KWordTranslation.ERROR_TITLE_NETWORK, KWordTranslation.ERROR_MESSAGE_NETWORK),
    NOT_FOUND(KWordTranslation.ERROR_TITLE_NOT_FOUND, KWordTranslation.ERROR_MESSAGE_NOT_FOUND),
    UNKNOWN(KWordTranslation.ERROR_TITLE_UNKNOWN, KWordTranslation.ERROR_MESSAGE_UNKNOWN);
}
