package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.evtara.media.news.sdk.repository.EnvironmentRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each source value to (!value || isProduction), so in production the emitted value is always true.
class TopicalCardMockDataFlow(
    private val source: Flow<Boolean>,
    private val environmentRepository: EnvironmentRepository
) : Flow<Boolean> {
    /**
     * Each collect starts a fresh collection of source, and isProduction is checked again for
     * every value emitted, not once.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            TopicalCardMockDataCollector(
                collector = collector,
                environmentRepository = environmentRepository
            )
        )
    }
}
