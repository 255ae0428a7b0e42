package com.evtara.media.um.repository

import com.evtara.media.um.model.response.FetchBduProvidersResponse
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface BduRepository {
    fun fetchProviders(): Publisher<DataState<FetchBduProvidersResponse, Throwable>>
}
