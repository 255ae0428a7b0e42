/*
 * Tracks the blackout state of a playback session and mirrors its transitions into the
 * activateBlackout and dismissBlackout callbacks. A verification or error call builds a request
 * that also asks for past blackouts. That request is fetched once through the use case, and a copy
 * without past blackouts is then handed to the live monitor. Both the one-shot fetch and each
 * monitor update go through applyBlackout. It is the only place that compares old and new state,
 * so the callbacks fire only on entering or leaving an Active blackout.
 */
package ca.zenvazo.jasper.player.manager.impl

import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.models.BlackoutTimeRange
import ca.zenvazo.jasper.player.monitor.LivePlaybackBlackoutMonitor
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import org.reactivestreams.Publisher

internal class CapiBlackoutManagerImpl(
    private val blackoutUseCase: BlackoutUseCase,
    private val livePlaybackBlackoutMonitor: LivePlaybackBlackoutMonitor,
    private val applicationState: Publisher<ApplicationState>,
    private val playerState: Publisher<JasperPlayerState>,
    private val activateBlackout: () -> Unit,
    private val dismissBlackout: () -> Unit,
) : BlackoutManager {
    override val currentBlackout: BehaviorSubject<Blackout> = Publishers.behaviorSubject(Blackout.NotSet)
    override val sessionPastBlackouts: BehaviorSubject<DataState<List<BlackoutTimeRange>, Throwable>> =
        Publishers.behaviorSubject(DataState.pending())

    private fun applyBlackout(
        blackout: Blackout,
        request: BlackoutRequest,
    ) {
        // Compared before currentBlackout is overwritten below; e.g. NotSet then Active calls
        // activateBlackout once, a second Active calls nothing, and a following NotSet calls
        // dismissBlackout.
        if (currentBlackout.value is Blackout.Active) {
            if (blackout !is Blackout.Active) dismissBlackout()
        } else if (blackout is Blackout.Active) {
            activateBlackout()
        }
        currentBlackout.value = blackout
        // Monitor requests carry includePastBlackouts = false, so their updates leave the list
        // from the initial fetch in place.
        if (request.includePastBlackouts) sessionPastBlackouts.value = DataState.data(blackout.pastBlackouts)
    }

    private fun monitorBlackout(request: BlackoutRequest) {
        livePlaybackBlackoutMonitor.monitorLivePlaybackBlackout(
            applicationStatePublisher = applicationState,
            playerState = playerState,
            request = request,
        ) { applyBlackout(it, request) }
    }

    /**
     * Errors are absorbed and the returned promise resolves either way, so the callers' onSuccess
     * monitoring starts even after a failed fetch; on failure currentBlackout keeps its previous
     * value.
     */
    private fun fetchBlackout(request: BlackoutRequest): Promise<Unit> =
        blackoutUseCase
            .getBlackout(request = request)
            .onSuccessReturn { blackout ->
                applyBlackout(blackout, request)
                Promise.resolve(Unit)
            }.onErrorReturn { error ->
                if (request.includePastBlackouts) sessionPastBlackouts.value = DataState.error(error)
                Promise.resolve(Unit)
            }

    override fun handleBlackoutError(
        manifestRequestData: ManifestRequestData,
        destinationCode: String,
    ) {
        // The returned promise is not kept; only the monitoring chained onto it matters here.
        BlackoutRequest.from(manifestRequestData, destinationCode, includePastBlackouts = true).let { request ->
            fetchBlackout(request).onSuccess { monitorBlackout(request.copy(includePastBlackouts = false)) }
        }
    }

    override fun handleBlackoutVerification(
        sessionInformation: JasperPlaybackSessionInfo,
        destinationCode: String,
    ): Promise<Unit> {
        val manifestMetadata = sessionInformation.manifestMetadata
        return BlackoutRequest
            .from(manifestMetadata, destinationCode, includePastBlackouts = true)
            .let { request ->
                if (manifestMetadata.isLive) {
                    // Cleared to pending so subscribers do not keep seeing the previous session's
                    // list while the new fetch runs.
                    sessionPastBlackouts.value = DataState.pending()
                    // After the initial check, keep monitoring without requesting past blackouts again
                    fetchBlackout(request)
                        .onSuccess { monitorBlackout(request.copy(includePastBlackouts = false)) }
                } else {
                    resetBlackout()
                    Promise.resolve(Unit)
                }
            }
    }

    /**
     * Writes both subjects directly rather than through applyBlackout, so neither callback runs
     * here.
     */
    private fun resetBlackout() {
        currentBlackout.value = Blackout.NotSet
        sessionPastBlackouts.value = DataState.pending()
    }
}
