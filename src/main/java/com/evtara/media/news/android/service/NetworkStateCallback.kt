/*
 * Feeds connectivity changes into the producer scope of AndroidConnectivityService.networkState.
 * It uses the service's connectivity manager and capability mapping, and keeps the service's
 * activeNetworks set current.
 */
package com.evtara.media.news.android.service

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.evtara.media.news.service.NetworkState
import kotlinx.coroutines.channels.ProducerScope

internal class NetworkStateCallback(
    private val service: AndroidConnectivityService,
    private val scope: ProducerScope<NetworkState>,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        service.activeNetworks += network
        val capabilities = with(service) { connectivityManager.getNetworkCapabilities(network) }
        // with(service) is needed because toNetworkState is an extension declared inside the
        // service. Missing capabilities give Unreachable.
        val state = capabilities?.let { with(service) { it.toNetworkState() } }
            ?: NetworkState.Unreachable
        scope.trySend(state)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        val state = with(service) { networkCapabilities.toNetworkState() }
        scope.trySend(state)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        service.activeNetworks -= network
        // Unreachable is sent only when no tracked network is left. For example, if Wi-Fi and
        // cellular were both available and Wi-Fi is lost, nothing is emitted.
        if (service.activeNetworks.isEmpty()) {
            scope.trySend(NetworkState.Unreachable)
        }
    }
}
