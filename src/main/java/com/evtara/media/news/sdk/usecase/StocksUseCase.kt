/*
 * Reads and saves the selected Stock list, checks one stock and toggles one stock. Every operation
 * returns a Publisher.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.model.stocks.Stock
import org.reactivestreams.Publisher

interface StocksUseCase {
    fun getSelected(): Publisher<List<Stock>>
    fun saveSelected(stocks: List<Stock>): Publisher<Any>
    fun isSelected(stock: Stock): Publisher<Boolean>
    fun toggle(stock: Stock): Publisher<Any>
}
