package com.evtara.media.um.nsi

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.Cancellable
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory
import kotlin.time.Duration.Companion.seconds
import okhttp3.Dns
import org.reactivestreams.Publisher

/**
 * Sockets and name lookups on the cellular network, whatever network the device prefers: requests
 * that must reach the network operator from the subscriber's own line go through it. The cellular
 * network is asked for while at least one user is attached; [status] tells whether it came up.
 */
class CellularSocketFactory(
    private val timerFactory: TimerFactory,
    context: Context,
) : SocketFactory(), Dns {

    enum class Status { INITIALIZING, READY, UNAVAILABLE }

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
    private val statusSubject = BehaviorSubjectImpl(Status.INITIALIZING)
    val status: Publisher<Status> = statusSubject

    private var network: Network? = null
    private var attached = 0
    private var timeout: Timer? = null

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = synchronized(this@CellularSocketFactory) {
            this@CellularSocketFactory.network = network
            timeout?.cancel()
            statusSubject.value = Status.READY
        }

        override fun onLost(network: Network) = synchronized(this@CellularSocketFactory) {
            this@CellularSocketFactory.network = null
            statusSubject.value = Status.UNAVAILABLE
        }

        override fun onUnavailable() = synchronized(this@CellularSocketFactory) {
            statusSubject.value = Status.UNAVAILABLE
        }
    }

    /** Asks for the cellular network on the first attachment; cancelling the last one releases it. */
    @Synchronized
    fun attach(): Cancellable {
        if (attached++ == 0) {
            statusSubject.value = Status.INITIALIZING
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            runCatching { connectivityManager.requestNetwork(request, callback) }
                .onFailure { statusSubject.value = Status.UNAVAILABLE }
            timeout = timerFactory.single(REQUEST_TIMEOUT) {
                synchronized(this) {
                    if (statusSubject.value == Status.INITIALIZING) statusSubject.value = Status.UNAVAILABLE
                }
            }
        }
        var released = false
        return Cancellable {
            synchronized(this) {
                if (!released) {
                    released = true
                    if (--attached == 0) release()
                }
            }
        }
    }

    private fun release() {
        timeout?.cancel()
        network = null
        runCatching { connectivityManager.unregisterNetworkCallback(callback) }
    }

    private fun cellular(): Network = synchronized(this) { network } ?: throw java.io.IOException("no cellular network")

    override fun createSocket(): Socket = cellular().socketFactory.createSocket()

    override fun createSocket(host: String, port: Int): Socket = cellular().socketFactory.createSocket(host, port)

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        cellular().socketFactory.createSocket(host, port, localHost, localPort)

    override fun createSocket(host: InetAddress, port: Int): Socket = cellular().socketFactory.createSocket(host, port)

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        cellular().socketFactory.createSocket(address, port, localAddress, localPort)

    override fun lookup(hostname: String): List<InetAddress> = cellular().getAllByName(hostname).toList()

    private companion object {
        val REQUEST_TIMEOUT = 10.seconds
    }
}
