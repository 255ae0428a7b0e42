/*
 * Turns each source value into not value or isProduction and passes it on. A value that is not a
 * Boolean makes the cast throw.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.evtara.media.news.sdk.repository.EnvironmentRepository

import kotlinx.coroutines.flow.FlowCollector

class TopicalCardMockDataCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val environmentRepository: EnvironmentRepository
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(!(value as Boolean) || environmentRepository.isProduction())
    }
}
