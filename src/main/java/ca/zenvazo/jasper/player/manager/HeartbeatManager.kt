/*
 * Runs a heartbeat for one playback at a time, but only when the data source is CAPI; otherwise
 * both methods return at once. startHeartbeat cancels any running heartbeat and creates a child
 * CancellableManager registered with the parent. It waits for the first playing state, then starts
 * the use case with the manifest ids and sets enabled to true. stopHeartbeat cancels the current
 * child, which also drops a wait still pending, and sets enabled to false.
 */
package ca.zenvazo.jasper.player.manager

import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.api.capi.usecase.HeartbeatUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

class HeartbeatManager(
    private val heartbeatUseCase: HeartbeatUseCase,
    apiDataSource: JasperApiDataSource,
    private val cancellableManager: CancellableManager
) {
    private val enabledSubject = Publishers.behaviorSubject(false)
    /**
     * Holds the running heartbeat's child manager so a later start or stop can cancel it.
     */
    private val currentHeartbeat = atomic<CancellableManager?>(null)
    private var capiSource = apiDataSource == JasperApiDataSource.CAPI

    val enabled get() = enabledSubject

    fun startHeartbeat(manifestMetadata: JasperManifestMetadata, playerState: Publisher<JasperPlayerState>) {
        if (!capiSource) return

        // Stopping first keeps at most one heartbeat running.
        stopHeartbeat()

        val heartbeatCancellableManager = CancellableManager()
        cancellableManager.add(heartbeatCancellableManager)
        currentHeartbeat.value = heartbeatCancellableManager

        // Resolves on the first playing state; cancelling the child before then means the
        // heartbeat never starts.
        Promise.from(playerState.filter { it.isPlaying }, heartbeatCancellableManager)
            .onSuccess {
                heartbeatUseCase.start(
                    heartbeatCancellableManager,
                    manifestMetadata.contentId,
                    manifestMetadata.contentPackageId,
                    manifestMetadata.destination
                )
                enabledSubject.value = true
            }
    }

    fun stopHeartbeat() {
        if (!capiSource) return

        currentHeartbeat.value?.cancel()
        enabledSubject.value = false
    }
}
