/*
 * Exposes the API's BDU provider list as a DataState stream, with errors carried as the Throwable
 * side instead of being thrown.
 */
package com.evtara.media.um.repository.impl

import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.model.response.FetchBduProvidersResponse
import com.evtara.media.um.repository.BduRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class BduRepositoryImpl(
    private val userManagementApi: UserManagementApi
) : BduRepository {
    /**
     * Each call starts a new API request; nothing is cached here.
     */
    override fun fetchProviders(): Publisher<DataState<FetchBduProvidersResponse, Throwable>> =
        userManagementApi.fetchProviders().mapToDataState()
}
