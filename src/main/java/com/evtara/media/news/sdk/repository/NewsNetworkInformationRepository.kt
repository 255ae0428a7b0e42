/*
 * Contract for fetching a network SubId string, delivered as a VMDFlow of DataState with Throwable
 * errors.
 */
package com.evtara.media.news.sdk.repository

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface NewsNetworkInformationRepository {
    fun fetchNetworkSubId(): VMDFlow<DataState<String, Throwable>>
}
