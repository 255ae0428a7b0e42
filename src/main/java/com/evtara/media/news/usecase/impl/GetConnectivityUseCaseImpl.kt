/*
 * Exposes the repository's connectivity state as a flow of booleans.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.ConnectivityRepository
import com.evtara.media.news.usecase.GetConnectivityUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class GetConnectivityUseCaseImpl(
    connectivityRepository: ConnectivityRepository
) : GetConnectivityUseCase {

    /**
     * The repository is queried once at construction, and every isConnected call returns that same
     * flow.
     */
    private val connected = connectivityRepository.isConnected()

    override fun isConnected(): Flow<Boolean> {
        return connected
    }

}
