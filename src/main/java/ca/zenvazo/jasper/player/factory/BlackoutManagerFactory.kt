/*
 * Declares a factory that builds a BlackoutManager from application lifecycle and player state
 * streams, an application-state CancellableManager, and two callbacks, one to activate and one to
 * dismiss a blackout.
 */
package ca.zenvazo.jasper.player.factory

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.manager.BlackoutManager

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import org.reactivestreams.Publisher

interface BlackoutManagerFactory {
    fun createBlackoutManager(
        applicationStateCancellableManager: CancellableManager,
        applicationState: Publisher<ApplicationState>,
        playerState: Publisher<JasperPlayerState>,
        activateBlackout: () -> Unit,
        dismissBlackout: () -> Unit
    ): BlackoutManager
}
