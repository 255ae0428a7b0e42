/*
 * Contract for a monitor that publishes whether player loading timed out.
 */
package ca.zenvazo.jasper.player

import org.reactivestreams.Publisher

interface LoadingTimeoutMonitor {
    val loadingTimeoutReached: Publisher<Boolean>

    fun start(playerStarted: Publisher<Boolean>)
}
