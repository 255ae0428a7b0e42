/*
 * Turns the repository's provider list into view data for a provider picker. filterProviders
 * re-emits whenever the fetch state or the search text changes, and narrows providers by display
 * name. getBduProvider picks one provider by id. Both paths fetch from the repository on their own
 * and copy the response's successUrl and failUrl into successUrl and errorUrl.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.BduProvider
import com.evtara.media.um.model.response.FetchBduProvidersResponse
import com.evtara.media.um.repository.BduRepository
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.ProviderViewData
import com.evtara.media.um.usecase.ProvidersViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class BduProvidersUseCaseImpl(val repository: BduRepository) : BduProvidersUseCase {
    /**
     * Each combined emission pairs the latest fetch state with the latest filter. mapData rewrites
     * only the data case, so pending and error states pass through unfiltered.
     */
    override fun filterProviders(filter: Publisher<String>): Publisher<DataState<ProvidersViewData, Throwable>> {
        return repository.fetchProviders()
            .safeCombine(filter)
            .map { filteredData ->
                filteredData.first.mapData {
                    toProvidersViewData(filteredData.second, it)
                }
            }
    }

    /**
     * filterIsData drops pending and error states, so nothing is emitted until providers load. A
     * null or unknown providerId gives a null provider.
     */
    override fun getBduProvider(providerId: String?): Publisher<ProviderViewData> {
        return repository.fetchProviders()
            .filterIsData()
            .map {
                val providerData = it.value
                ProviderViewData(
                    provider = providerData.providers.firstOrNull { provider -> provider.id == providerId },
                    successUrl = providerData.successUrl,
                    errorUrl = providerData.failUrl
                )
            }
    }

    private companion object {
        fun toProvidersViewData(filter: String, response: FetchBduProvidersResponse): ProvidersViewData =
            ProvidersViewData(
                providers = if (filter.isEmpty()) {
                    response.providers
                } else {
                    // Case-insensitive substring match: the filter "cab" keeps "North Cable" and
                    // drops "East Fiber".
                    response.providers.filter {
                        it.displayName.contains(filter, true)
                    }
                },
                successUrl = response.successUrl,
                errorUrl = response.failUrl
            )
    }
}
