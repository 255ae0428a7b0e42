/*
 * Contract that returns topical cards synchronously as a plain list rather than a flow.
 */
package com.evtara.media.news.sdk.repository

import com.evtara.media.news.sdk.model.topicalcard.TopicalCard

interface TopicalCardRepository {
    fun fetchTopicalCards(): List<TopicalCard>
}
