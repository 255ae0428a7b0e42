// Stand-in for the toolkit's Android connectivity publisher: written from its callers in this project.
package com.dralanor.trikot.http.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl

/** The device's connectivity, read from the system, and again on each change while subscribed. */
class AndroidConnectivityPublisher(context: Context) : BehaviorSubjectImpl<ConnectivityState>() {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = refresh()
        override fun onLost(network: Network) = refresh()
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) = refresh()
    }

    private fun refresh() {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        value = when {
            capabilities == null -> ConnectivityState.NONE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityState.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityState.CELLULAR
            else -> ConnectivityState.UNDEFINED
        }
    }

    override fun onFirstSubscription() {
        refresh()
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onNoSubscription() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
