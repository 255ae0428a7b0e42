/*
 * Fallback AcBodyWidgetViewModelFactory that supports no widget types and answers every viewModel
 * request with null, so callers get no body widget view model from it.
 */
package com.evtara.media.articles.factories

import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class AcNoopAcBodyWidgetViewModelFactory : AcBodyWidgetViewModelFactory {
    override val supportedWidgets: Set<String> = emptySet()

    override fun viewModel(
        type: String,
        content: Map<String, Any?>,
        isDark: Flow<Boolean>,
        coroutineScope: CoroutineScope,
        analyticsContext: BmAnalyticsContext
    ): AcBodyWidgetViewModel? =
        null
}
