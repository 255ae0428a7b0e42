/*
 * Declares the widget stock configuration as an observable StateFlow, with a setter that takes the
 * configuration as a serialized string.
 */
package com.evtara.media.widget.repository

import com.evtara.media.news.base.model.WidgetStockConfiguration
import kotlinx.coroutines.flow.StateFlow

interface WidgetConfigurationRepository {
    val stockConfiguration: StateFlow<WidgetStockConfiguration>
    fun setConfiguration(serializedConfiguration: String)
}
