/*
 * Keeps the user's selected stocks in local storage. Reads fall back to an empty list when storage
 * fails. Stocks are matched by ric alone, not by full equality. toggle reads the current list,
 * adds or removes the stock, and writes the new list back.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.model.stocks.Stock
import com.evtara.media.news.sdk.storage.stocks.StocksLocalStorage
import com.evtara.media.news.sdk.usecase.StocksUseCase
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class StocksUseCaseImpl(
    private val stocksLocalStorage: StocksLocalStorage
) : StocksUseCase {

    override fun getSelected(): Publisher<List<Stock>> {
        return stocksLocalStorage.read()
            .onErrorReturn {
                emptyList()
            }
    }

    override fun isSelected(stock: Stock): Publisher<Boolean> {
        return getSelected().map { selected ->
            isStockSelected(selected, stock)
        }
    }

    override fun saveSelected(stocks: List<Stock>): Publisher<Any> {
        return stocksLocalStorage.write(stocks).first()
    }

    override fun toggle(stock: Stock): Publisher<Any> {
        // first() takes only the first write result, so a later emission of the stored list does
        // not toggle it again.
        return getSelected()
            .map { selected ->
                if (isStockSelected(selected, stock)) {
                    // Drops every entry with that ric, so duplicates are removed as well.
                    selected.filterNot { it.ric == stock.ric }
                } else {
                    selected.toMutableList() + stock
                }
            }
            .switchMap(stocksLocalStorage::write)
            .first()
    }

    private fun isStockSelected(stocks: List<Stock>, stock: Stock): Boolean =
        stocks.any { it.ric == stock.ric }
}
