/*
 * Reports network reachability as a Flow of NetworkState. Each collection emits the current state
 * at once, then registers a NetworkStateCallback that pushes later changes into the same flow
 * until the collector stops. Capabilities map to a NetworkType by transport, and the callback adds
 * networks to activeNetworks and removes them.
 */
package com.evtara.media.news.android.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.evtara.media.news.service.ConnectivityService
import com.evtara.media.news.service.NetworkState
import com.evtara.media.news.service.NetworkType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class AndroidConnectivityService(
    context: Context,
) : ConnectivityService {
    /**
     * Created on first use, so the system service is fetched only once the flow is collected.
     */
    private val connectivityManagerLazy = lazy { context.createConnectivityManager() }
    internal val connectivityManager by connectivityManagerLazy

    /**
     * Callbacks fire only for networks that have internet access and have been validated.
     */
    private val networkRequest =
        NetworkRequest.Builder()
            .apply {
                addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }.build()

    /**
     * Shared with NetworkStateCallback, which uses it to tell when the last tracked network is
     * gone.
     */
    internal val activeNetworks = mutableSetOf<Network>()

    override val networkState: Flow<NetworkState> =
        callbackFlow {
            // Sent before registering, so a collector gets a value even if no callback ever fires.
            trySend(connectivityManager.getCurrentNetworkState())
            val callback =
                NetworkStateCallback(
                    service = this@AndroidConnectivityService,
                    scope = this@callbackFlow,
                )
            connectivityManager.registerNetworkCallback(networkRequest, callback)
            awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
        }

    /**
     * Gives Unreachable when there is no active network or its capabilities are unavailable.
     */
    private fun ConnectivityManager.getCurrentNetworkState(): NetworkState =
        activeNetwork
            ?.let(::getNetworkCapabilities)
            ?.toNetworkState()
            ?: NetworkState.Unreachable

    companion object {
        private fun Context.createConnectivityManager() =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    internal fun NetworkCapabilities.toNetworkState(): NetworkState {
        // The first match wins: a network with both Wi-Fi and cellular transports maps to WIFI,
        // and one with none of these four transports maps to Unreachable.
        return when {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                NetworkState.Reachable(NetworkType.WIFI)
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                NetworkState.Reachable(NetworkType.CELLULAR)
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                NetworkState.Reachable(NetworkType.ETHERNET)
            hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ->
                NetworkState.Reachable(NetworkType.BLUETOOTH)
            else -> NetworkState.Unreachable
        }
    }
}
