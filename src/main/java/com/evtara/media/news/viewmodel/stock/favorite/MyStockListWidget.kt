/*
 * Exposes the widget content as a StateFlow, so observers read its current state.
 */
package com.evtara.media.news.viewmodel.stock.favorite

import kotlinx.coroutines.flow.StateFlow

data class MyStockListWidget(
    val content: StateFlow<MyStockListWidgetContent>,
)
