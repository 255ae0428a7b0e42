/*
 * Contract for a loading timeout: start it with a player-started publisher, then observe
 * loadingTimeoutReached.
 */
package ca.zenvazo.jasper.player.monitor

import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

interface LoadingTimeoutMonitor {
    val loadingTimeoutReached: Publisher<Boolean>

    fun start(playerStarted: Publisher<Boolean>, cancellableManager: CancellableManager)
}
