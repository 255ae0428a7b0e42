/*
 * Turns each JSON string from upstream into an InterstitialAdsStateData using
 * StorageRepositoryImpl's json, emitting values in upstream order.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.model.InterstitialAdsStateData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Decodes stored JSON strings into [InterstitialAdsStateData] values. */
internal class InterstitialAdsStateDataFlow(private val upstream: Flow<String>,
                                            private val repository: StorageRepositoryImpl
) : Flow<InterstitialAdsStateData> {
    /**
     * Each collect restarts upstream; a decoding failure throws out of collect and stops it.
     */
    override suspend fun collect(collector: FlowCollector<InterstitialAdsStateData>) =
        upstream.collect { collector.emit(repository.json.decodeFromString(InterstitialAdsStateData.serializer(), it)) }
}
