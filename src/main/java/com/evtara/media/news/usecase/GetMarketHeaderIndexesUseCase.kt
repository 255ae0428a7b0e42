/*
 * Returns market header index view data as a plain list, with no suspending and no flow.
 */
package com.evtara.media.news.usecase

interface GetMarketHeaderIndexesUseCase {
    fun marketHeaderIndexes(): List<MarketHeaderIndexesViewData>
}
