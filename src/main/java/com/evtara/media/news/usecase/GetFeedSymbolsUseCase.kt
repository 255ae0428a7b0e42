/*
 * Maps stock symbols to feed view data synchronously, and offers a suspending refresh for the same
 * symbol list.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.StocksSymbol

interface GetFeedSymbolsUseCase {
    fun symbols(symbols: List<StocksSymbol>): List<FeedSymbolViewData>
    suspend fun refresh(symbols: List<StocksSymbol>)
}
