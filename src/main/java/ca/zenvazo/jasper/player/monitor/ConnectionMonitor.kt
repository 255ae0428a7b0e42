/*
 * Watches connectivity and player state to enforce wifi-only playback and to report lost
 * connections. enforceWifiOnly is a one-shot check at start: it reads connectivity into a Promise,
 * invokes onWifi or onCellular and writes an error into the caller's BehaviorSubject, and offline
 * requests skip it. The monitor methods instead subscribe for as long as a CancellableManager
 * lives. monitorConnectionLost uses the constructor's manager, while the two wifi-only monitors
 * use managers from cancelPreviousAndCreate on their own providers.
 * stopMonitoringConnectivityForWifiOnly cycles only those two providers.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.connectivity.JasperConnectivityType
import ca.zenvazo.jasper.connectivity.JasperConnectivityType.CELLULAR
import ca.zenvazo.jasper.connectivity.JasperConnectivityType.NONE
import ca.zenvazo.jasper.connectivity.JasperConnectivityType.WIFI
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.isOffline
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.CONNECTION_LOST
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.WIFI_ONLY_AT_START
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

/**
 * The two providers are separate, so restarting or stopping one wifi-only monitor doesn't touch
 * the other, and neither touches cancellableManager.
 */
internal class ConnectionMonitor(
    private val connectivityPublisher: Publisher<JasperConnectivityType>,
    private val playerState: Publisher<JasperPlayerState>,
    private val cancellableManager: CancellableManager,
    private val connectivityForWifiOnlyCancellableManagerProvider: CancellableManagerProvider,
    private val connectivityForWifiOnlyAtStartCancellableManagerProvider: CancellableManagerProvider,
) {

    /**
     * Resolves true when playback may go ahead: at once for offline requests, otherwise only on
     * WIFI. CELLULAR and NONE resolve false and set WIFI_ONLY_AT_START or CONNECTION_LOST. A
     * failing connectivity Promise also resolves false with CONNECTION_LOST, so the caller gets
     * false instead of an error.
     */
    fun enforceWifiOnly(
        sessionInformation: JasperPlaybackSessionInfo,
        jasperPlayerError: BehaviorSubject<JasperPlayerError?>,
        onWifi: () -> Unit,
        onCellular: () -> Unit
    ): Promise<Boolean> = if (sessionInformation.playbackRequest.isOffline()) {
        // Offline playback needs no network, so connectivity is not read and the error subject is
        // left unchanged.
        Promise.resolve(true)
    } else {
        Promise.from(connectivityPublisher, cancellableManager)
            .onSuccessReturn { connectionType ->
                evaluateWifiOnly(onWifi, onCellular, jasperPlayerError, connectionType)
            }
            .onErrorReturn { emitConnectionLostError(jasperPlayerError, it) }
    }

    /**
     * Each combined value goes through handleConnectionLost. Nothing cancels an earlier
     * subscription on the constructor's cancellableManager, so calling this twice adds a second
     * subscription instead of replacing the first.
     */
    internal fun monitorConnectionLost(
        currentPlaybackSession: Publisher<JasperPlaybackSession?>,
        onConnectionLost: (JasperPlayerState) -> Unit,
    ) {
        // Repeated equal player states are dropped before combining, so they don't produce another
        // combination with the same player state.
        playerState.distinctUntilChanged()
            .safeCombine(
                connectivityPublisher,
                currentPlaybackSession.isOffline()
            )
            .subscribe(cancellableManager) { (playerState, connectionType, isOffline) ->
                handleConnectionLost(isOffline, connectionType, onConnectionLost, playerState)
            }
    }

    /**
     * Two subscriptions share one AtomicBoolean: the first sets it when playing content is on
     * CELLULAR, and the second clears it and calls onConnectionRestored on the next WIFI. Example:
     * playing on WIFI, then CELLULAR calls onSwitchToCellularData and sets the flag to true; back
     * on WIFI, onConnectionRestored runs and the flag becomes false. A later WIFI with no cellular
     * interval in between does nothing.
     */
    fun monitorConnectivityForWifiOnly(
        onSwitchToCellularData: (JasperPlayerState) -> Unit,
        onConnectionRestored: () -> Unit,
    ) {
        val cancellableManager = connectivityForWifiOnlyCancellableManagerProvider.cancelPreviousAndCreate()
        // A new flag is created on each call, so state from an earlier monitoring run cannot
        // trigger a restore.
        val wasPlayingWifiOnlyContentOnCellular = atomic(false)

        monitorForConnectionChangesWhilePlayingWifiOnlyContent(
            onSwitchToCellularData,
            cancellableManager,
            wasPlayingWifiOnlyContentOnCellular
        )

        monitorForConnectionRestored(
            onConnectionRestored,
            cancellableManager,
            wasPlayingWifiOnlyContentOnCellular
        )
    }

    /**
     * No cellular interval is needed here. Every WIFI emission calls onConnectionRestored until
     * stopMonitoringConnectivityForWifiOnly or another call cycles the provider.
     */
    fun monitorConnectivityForWifiOnlyAtStart(
        onConnectionRestored: () -> Unit,
    ) {
        val cancellableManager = connectivityForWifiOnlyAtStartCancellableManagerProvider.cancelPreviousAndCreate()

        monitorForConnectionRestoredAtStart(
            onConnectionRestored,
            cancellableManager,
        )
    }

    /**
     * The returned managers are discarded. Subscriptions on the constructor's cancellableManager,
     * such as monitorConnectionLost, are not affected.
     */
    fun stopMonitoringConnectivityForWifiOnly() {
        connectivityForWifiOnlyCancellableManagerProvider.cancelPreviousAndCreate()
        connectivityForWifiOnlyAtStartCancellableManagerProvider.cancelPreviousAndCreate()
    }

    /**
     * Connectivity is de-duplicated, and only playing states pass the filter into the combination.
     * The callback fires onSwitchToCellularData and sets the shared flag when the combined
     * connection is CELLULAR.
     */
    private fun monitorForConnectionChangesWhilePlayingWifiOnlyContent(
        onSwitchToCellularData: (JasperPlayerState) -> Unit,
        cancellableManager: CancellableManager,
        wasPlayingWifiOnlyContentOnCellular: AtomicBoolean,
    ) {
        connectivityPublisher.distinctUntilChanged()
            .safeCombine(
                playerState.filter(JasperPlayerState::isPlaying)
            )
            .subscribe(cancellableManager) { (connectionType, playerState) ->
                if (connectionType is CELLULAR && playerState.isPlaying()) {
                    onSwitchToCellularData(playerState)
                    // The flag is set after the callback, so the next WIFI emission counts as a
                    // restore in monitorForConnectionRestored.
                    wasPlayingWifiOnlyContentOnCellular.value = true
                }
            }
    }

    private fun monitorForConnectionRestored(
        onConnectionRestored: () -> Unit,
        cancellableManager: CancellableManager,
        wasPlayingWifiOnlyContentOnCellular: AtomicBoolean,
    ) {
        // Raw connectivity is read without de-duplication. Repeated WIFI values cause no second
        // restore, because the flag is cleared on the first one.
        connectivityPublisher.subscribe(cancellableManager) { connectionType ->
            if (wasPlayingWifiOnlyContentOnCellular.value && connectionType == WIFI) {
                onConnectionRestored()
                wasPlayingWifiOnlyContentOnCellular.value = false
            }
        }
    }

    private fun monitorForConnectionRestoredAtStart(
        onConnectionRestored: () -> Unit,
        cancellableManager: CancellableManager,
    ) {
        connectivityPublisher.subscribe(cancellableManager) { connectionType ->
            if (connectionType == WIFI) {
                onConnectionRestored()
            }
        }
    }

    private companion object {
        /**
         * Maps one connectivity value to the start decision. Example: CELLULAR calls onCellular,
         * publishes WIFI_ONLY_AT_START and resolves false, while NONE calls neither callback. The
         * when is an expression with no else, so it must cover every connectivity type.
         */
        fun evaluateWifiOnly(
            onWifi: () -> Unit,
            onCellular: () -> Unit,
            jasperPlayerError: BehaviorSubject<JasperPlayerError?>,
            connectionType: JasperConnectivityType,
        ): Promise<Boolean> {
            return when (connectionType) {
                is WIFI -> {
                    onWifi()
                    Promise.resolve(true)
                }
                is CELLULAR -> {
                    onCellular()
                    jasperPlayerError.value = JasperPlayerError(WIFI_ONLY_AT_START)
                    Promise.resolve(false)
                }
                is NONE -> {
                    jasperPlayerError.value = JasperPlayerError(CONNECTION_LOST)
                    Promise.resolve(false)
                }
            }
        }

        /**
         * Handles failures of the connectivity Promise. The published error is always
         * CONNECTION_LOST, whatever the Throwable is.
         */
        fun emitConnectionLostError(
            jasperPlayerError: BehaviorSubject<JasperPlayerError?>,
            it: Throwable,
        ): Promise<Boolean> {
            jasperPlayerError.value = JasperPlayerError(CONNECTION_LOST)
            return Promise.resolve(false)
        }

        /**
         * Offline sessions are ignored whatever the connectivity. Otherwise only NONE triggers the
         * callback, and CELLULAR and WIFI do nothing.
         */
        private fun handleConnectionLost(
            isOffline: Boolean,
            connectionType: JasperConnectivityType,
            onConnectionLost: (JasperPlayerState) -> Unit,
            playerState: JasperPlayerState
        ) {
            if (isOffline) {
                return
            }

            if (connectionType == NONE) {
                onConnectionLost(playerState)
            }
        }
    }
}
