/*
 * Adapts a flow of nullable configurations into a flow of non-null ones, forwarding each non-null
 * value in order.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotNullConfigurationFlow(
    private val upstream: Flow<Configuration?>,
) : Flow<Configuration> {
    override suspend fun collect(collector: FlowCollector<Configuration>) {
        // Nulls are skipped without emitting, so an upstream that only emits nulls yields nothing.
        // Collection ends when the upstream completes.
        return upstream.collect { it?.let { itNotNull ->
            collector.emit(itNotNull)
        } }
    }
}
