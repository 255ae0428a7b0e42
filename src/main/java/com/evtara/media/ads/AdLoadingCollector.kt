/*
 * Adapts a callback into a FlowCollector, handing each emitted AdLoadingState straight to it.
 */
package com.evtara.media.ads

import kotlinx.coroutines.flow.FlowCollector

class AdLoadingCollector(
    private val callback: (BMAdContainer.AdLoadingState) -> Unit
) : FlowCollector<BMAdContainer.AdLoadingState> {

    override suspend fun emit(value: BMAdContainer.AdLoadingState) {
        callback(value)
    }
}
