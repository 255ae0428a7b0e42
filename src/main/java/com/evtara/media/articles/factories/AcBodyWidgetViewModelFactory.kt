/*
 * Contract for building article body widget view models: supportedWidgets lists the handled type
 * strings, and viewModel returns null when it builds nothing.
 */
package com.evtara.media.articles.factories

import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface AcBodyWidgetViewModelFactory {
    fun viewModel(
        type: String,
        content: Map<String, Any?>,
        isDark: Flow<Boolean>,
        coroutineScope: CoroutineScope,
        analyticsContext: BmAnalyticsContext
    ): AcBodyWidgetViewModel?

    val supportedWidgets: Set<String>
}
