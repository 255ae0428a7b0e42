package com.evtara.media.um.repository.impl

import com.evtara.media.um.http.BellNSIApi
import com.evtara.media.um.repository.NetworkInformationRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.startWith
import org.reactivestreams.Publisher

class NetworkInformationRepositoryImpl(private val api: BellNSIApi) : NetworkInformationRepository {
    override fun fetchNetworkSubId(): Publisher<DataState<String, Throwable>> =
        api.fetchNetworkSubId()
            .map<String, DataState<String, Throwable>> { DataState.Data(it) }
            .onErrorReturn { DataState.Error(it) }
            .startWith(DataState.Pending())
}
