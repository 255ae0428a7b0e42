package com.evtara.media.widget.viewmodel.stocklist

import kotlinx.coroutines.flow.Flow

/**
 * Interface that define the ViewModel tasks for the StockListWidget.
 */
interface StockListWidgetViewModel {
    suspend fun refresh()
    fun stockList(): Flow<StockListWidgetContent>
    /**
     * This is not a suspend function, so callers get this content without waiting on a coroutine.
     */
    fun placeholder(): StockListWidgetContent
    suspend fun fetchStockList(): StockListWidgetContent?
}
