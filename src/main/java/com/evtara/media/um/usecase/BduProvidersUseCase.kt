package com.evtara.media.um.usecase

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

/**
 * The TV providers a user may sign in with, filtered by the text typed.
 */
interface BduProvidersUseCase {
    fun filterProviders(filter: Publisher<String>): Publisher<DataState<ProvidersViewData, Throwable>>
    fun getBduProvider(providerId: String?): Publisher<ProviderViewData>
}
