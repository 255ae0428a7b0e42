/*
 * Returns a TopicalCard directly rather than through a publisher, and the result may be null.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.model.topicalcard.TopicalCard

interface SelectTopicalCardUseCase {
    fun getTopicalCard(): TopicalCard?
}
