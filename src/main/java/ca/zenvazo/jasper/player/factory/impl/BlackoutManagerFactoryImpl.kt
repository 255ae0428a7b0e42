/*
 * Decides which blackout manager a player gets, based on the configuration provider read at call
 * time. A CAPI-backed manager is built only when the backend API data source is one of the two
 * CAPI variants and the player configuration's blackout section reports enabled. That manager
 * receives a freshly built live-playback monitor plus the caller's streams and callbacks. Every
 * other case returns a NoopBlackoutManager.
 */
package ca.zenvazo.jasper.player.factory.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.factory.BlackoutManagerFactory
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.manager.impl.CapiBlackoutManagerImpl
import ca.zenvazo.jasper.player.manager.impl.NoopBlackoutManager
import ca.zenvazo.jasper.player.monitor.LivePlaybackBlackoutMonitor
import ca.zenvazo.jasper.player.monitor.impl.LivePlaybackBlackoutMonitorImpl
import ca.zenvazo.jasper.usecase.BlackoutUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import org.reactivestreams.Publisher

internal class BlackoutManagerFactoryImpl(
    private val configuration: JasperConfigurationProvider,
    private val blackoutUseCase: BlackoutUseCase
) : BlackoutManagerFactory {

    /**
     * Builds a new monitor on each call, using the current player configuration and the
     * cancellable manager passed in by the caller.
     */
    fun createLivePlaybackBlackoutMonitor(
        applicationStateCancellableManager: CancellableManager
    ): LivePlaybackBlackoutMonitor = LivePlaybackBlackoutMonitorImpl(
        brandPlayerConfiguration = configuration.playerConfiguration,
        blackoutUseCase = blackoutUseCase,
        applicationStateCancellableManager = applicationStateCancellableManager
    )

    override fun createBlackoutManager(
        applicationStateCancellableManager: CancellableManager,
        applicationState: Publisher<ApplicationState>,
        playerState: Publisher<JasperPlayerState>,
        activateBlackout: () -> Unit,
        dismissBlackout: () -> Unit
    ): BlackoutManager {
        // The data source is read from the provider on every call, so a changed backend
        // configuration affects the next manager built.
        val apiDataSource = configuration.backendConfiguration.apiDataSource
        // Both conditions must hold: for example, a CAPI source with blackout disabled falls
        // through to the no-op manager. The isEnabled extension is called on a nullable receiver,
        // so a missing player configuration still reaches it.
        if (apiDataSource in listOf(JasperApiDataSource.CAPI, JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY) &&
            configuration.playerConfiguration?.blackout.isEnabled
        ) {
            // The monitor and the manager are built from the same cancellable manager, and
            // activateBlackout and dismissBlackout are forwarded unchanged.
            return CapiBlackoutManagerImpl(
                blackoutUseCase = blackoutUseCase,
                livePlaybackBlackoutMonitor = createLivePlaybackBlackoutMonitor(applicationStateCancellableManager),
                applicationState = applicationState,
                playerState = playerState,
                activateBlackout = activateBlackout,
                dismissBlackout = dismissBlackout
            )
        }

        // Because of this fallback, callers always get a non-null BlackoutManager.
        return NoopBlackoutManager()
    }
}
