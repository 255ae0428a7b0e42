/*
 * Turns the connectivity service's network state into a Boolean connected flag that emits only
 * when the flag flips.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.repository.ConnectivityRepository
import com.evtara.media.news.service.ConnectivityService
import com.evtara.media.news.service.NetworkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
class ConnectivityRepositoryImpl(
    connectivityService: ConnectivityService,
) : ConnectivityRepository {
    /**
     * Every Reachable variant maps to true, so moving between two reachable states emits nothing
     * after distinctUntilChanged. Every caller of isConnected gets this same flow instance.
     */
    private val connectedFlow: Flow<Boolean> =
        connectivityService.networkState
            .map {
                when (it) {
                    NetworkState.Unreachable -> false
                    is NetworkState.Reachable -> true
                }
            }
            .distinctUntilChanged()

    override fun isConnected(): Flow<Boolean> {
        return connectedFlow
    }
}
