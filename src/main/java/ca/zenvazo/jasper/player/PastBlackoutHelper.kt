package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.models.JasperBlackoutsTimeRanges
import ca.zenvazo.jasper.api.capi.usecase.BlackoutUseCase
import ca.zenvazo.jasper.utils.JasperDataStateUtils
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.date.Date.DateFactory
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration
import org.reactivestreams.Publisher

class PastBlackoutHelper(
    sessionInfo: Publisher<DataState<JasperPlaybackSessionInfo, Throwable>>,
    mediaDuration: Publisher<JasperOptional<Duration>>,
    destinationCode: String,
    blackoutUseCase: BlackoutUseCase,
) {
    /**
     * A new blackout request runs only when the session info actually changes. A failed
     * verifyBlackout becomes an error state instead of terminating the stream.
     */
    private val pastBlackouts: Publisher<DataState<List<JasperBlackoutsTimeRanges>, Throwable>> = JasperDataStateUtils
        .switchMapDataState(
            sessionInfo.distinctUntilChanged(),
            { just(JasperDataStateUtils.pending(emptyList<JasperBlackoutsTimeRanges>())) },
            {
                val metaData = it.metaData.manifestMetadata
                blackoutUseCase.verifyBlackout(
                    metaData.contentId,
                    metaData.contentPackageId,
                    destinationCode,
                    metaData.encryptedLocation,
                )
                    .onSuccessReturn { blackouts -> Promise.resolve(JasperDataStateUtils.data(blackouts.pastBlackouts)) }
                    .onErrorReturn { error -> Promise.resolve(DataState.error(error)) }
            },
            { _, error -> just(JasperDataStateUtils.error(error)) },
        )
        .distinctUntilChanged()

    /**
     * Emits nothing until mediaDuration holds a value. It is shared so that all subscribers reuse
     * one combined stream.
     */
    val hasPastBlackoutWithinLiveBuffer: Publisher<DataState<Boolean, Throwable>> = pastBlackouts
        .safeCombine(mediaDuration.filterNotNull { it.value })
        .map { (pastBlackoutsDataState, mediaDuration) ->
            JasperDataStateUtils.handleDataState(
                pastBlackoutsDataState,
                { JasperDataStateUtils.pending() },
                { pastBlackouts ->
                    if (pastBlackouts.isEmpty()) {
                        // With no past blackouts, the result is false without reading the clock.
                        return@handleDataState JasperDataStateUtils.data(false)
                    }
                    // The live buffer is taken to start mediaDuration before now. For example,
                    // with now at 10:00 and a two-hour duration, the threshold is 08:00.
                    val thresholdTimestamp = DateFactory.fromEpochMillis(DateFactory.now.epoch - mediaDuration.inWholeMilliseconds)
                    // A blackout counts when it is still ongoing or ended after the start of the live buffer
                    JasperDataStateUtils.data(pastBlackouts.any { it.endTime == null || it.endTime >= thresholdTimestamp })
                },
                { _, t -> DataState.error(t) },
            )
        }
        .shared()
}
