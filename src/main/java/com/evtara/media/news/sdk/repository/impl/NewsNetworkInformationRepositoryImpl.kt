/*
 * Exposes the um NetworkInformationRepository's network sub-id to the news SDK. It converts that
 * publisher into a Flow and wraps it as a VMDFlow, passing the DataState values through unchanged.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.repository.NewsNetworkInformationRepository
import com.evtara.media.um.repository.NetworkInformationRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import kotlinx.coroutines.reactive.asFlow

class NewsNetworkInformationRepositoryImpl(
    private val umNetworkInformationRepository: NetworkInformationRepository
) : NewsNetworkInformationRepository {
    override fun fetchNetworkSubId(): VMDFlow<DataState<String, Throwable>> = umNetworkInformationRepository.fetchNetworkSubId().asFlow().wrap()
}
