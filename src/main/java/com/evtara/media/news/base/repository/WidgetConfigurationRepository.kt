/*
 * Exposes the top-news and stock widget configurations as nullable state flows, plus an
 * image-fetch flag, and takes new configurations as serialized strings through the two setters.
 */
package com.evtara.media.news.base.repository

import com.evtara.media.news.base.model.WidgetStockConfiguration
import com.evtara.media.news.base.model.WidgetTopNewsConfiguration
import kotlinx.coroutines.flow.StateFlow

interface WidgetConfigurationRepository {
    val topNewsConfiguration: StateFlow<WidgetTopNewsConfiguration?>
    val stockConfiguration: StateFlow<WidgetStockConfiguration?>
    val fetchImages: Boolean

    fun setTopNewsConfiguration(serializedConfiguration: String)

    fun setStockConfiguration(serializedConfiguration: String)
}
