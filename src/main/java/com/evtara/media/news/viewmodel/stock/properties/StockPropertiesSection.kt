/*
 * Exposes stock property rows as a StateFlow of display content.
 */
package com.evtara.media.news.viewmodel.stock.properties

import kotlinx.coroutines.flow.StateFlow

interface StockPropertiesSection {
    val stockProperties: StateFlow<List<StockPropertyContent>>
}
