/*
 * Publishes whether any past blackout reaches into the live buffer, the span from the current
 * media duration before now up to now. Session info is reduced to its manifest metadata,
 * deduplicated, and switched to the blackout manager's past-blackout stream. That stream is
 * combined with the latest known media duration, and each pair is turned into a Boolean data
 * state. Pending and error blackout states pass through as pending and error. The combined chain
 * is shared, so all subscribers reuse one upstream subscription.
 */
package ca.zenvazo.jasper.player.helper.impl

import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.PastBlackoutHelper
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.models.BlackoutTimeRange
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.utils.DataStateUtils
import ca.zenvazo.jasper.utils.DataStateUtils.handleDataState
import ca.zenvazo.jasper.utils.DataStateUtils.switchMapDataState
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapDataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Instant
import org.reactivestreams.Publisher

internal class PastBlackoutHelperImpl(
    private val sessionInfo: Publisher<DataState<JasperPlaybackSessionInfo, Throwable>>,
    mediaDuration: Publisher<JasperOptional<Duration>>,
    private val blackoutManager: BlackoutManager,
) : PastBlackoutHelper {

    override val hasPastBlackoutWithinLiveBuffer: Publisher<DataState<Boolean, Throwable>> = run {
        val sessionBlackouts = sessionBlackoutStates()
        // Optionals with no value are dropped, so no result is produced until a duration is known.
        val filteredDuration = mediaDuration.filterNotNull { it.value }
        sessionBlackouts.safeCombine(filteredDuration).map(::combineBlackoutState).shared()
    }

    /**
     * The first distinctUntilChanged stops an equal metadata emission from resubscribing to the
     * blackout manager. The second one suppresses repeated equal blackout lists. Pending session
     * info yields a pending empty list, and an error yields that error.
     */
    private fun sessionBlackoutStates(): Publisher<DataState<List<BlackoutTimeRange>, Throwable>> =
        sessionInfo
            .mapDataState(::manifestMetadataState)
            .distinctUntilChanged()
            .switchMapDataState(
            ::emptyBlackoutPublisher,
            ::sessionBlackoutPublisher,
            ::errorBlackoutPublisher,
        )
            .distinctUntilChanged()

    private fun emptyBlackoutPublisher(metadata: JasperManifestMetadata): Publisher<DataState<List<BlackoutTimeRange>, Throwable>> =
        just(DataStateUtils.pending(emptyList<BlackoutTimeRange>()))

    private fun errorBlackoutPublisher(metadata: JasperManifestMetadata, exception: Throwable): Publisher<DataState<List<BlackoutTimeRange>, Throwable>> =
        just(DataStateUtils.error(exception))

    /**
     * The metadata is not used, so every data emission switches to the same manager stream.
     */
    private fun sessionBlackoutPublisher(metadata: JasperManifestMetadata) =
        blackoutManager.sessionPastBlackouts

    /**
     * Pair order is blackout state first and duration second, matching the safeCombine call above.
     */
    private fun combineBlackoutState(pair: Pair<DataState<List<BlackoutTimeRange>, Throwable>, Duration>): DataState<Boolean, Throwable> =
        pair.first.handleDataState(
            ::pendingBlackoutState,
            { hasBlackoutWithinBuffer(pair.second, it) },
            ::errorBlackoutState,
        )

    private fun manifestMetadataState(info: JasperPlaybackSessionInfo): DataState<JasperManifestMetadata, Throwable> =
        DataState.data(info.manifestMetadata)

    private fun pendingBlackoutState(blackouts: List<BlackoutTimeRange>): DataState<Boolean, Throwable> =
        DataStateUtils.pending()

    private fun errorBlackoutState(blackouts: List<BlackoutTimeRange>, exception: Throwable): DataState<Boolean, Throwable> =
        DataState.error(exception)

    /**
     * Example: now is 10:00 and mediaDuration is 2h, so the threshold is 08:00. A blackout ending
     * at 07:59 is ignored. One ending exactly at 08:00 counts because the comparison is >=. One
     * with no end time always counts.
     */
    private fun hasBlackoutWithinBuffer(
        mediaDuration: Duration,
        blackouts: List<BlackoutTimeRange>,
    ): DataState<Boolean, Throwable> {
        // An empty list returns false without reading the clock.
        if (blackouts.isEmpty()) {
            return DataStateUtils.data(false)
        }

        // Start of the live buffer; blackouts that ended before it are ignored
        val bufferThreshold = Instant.fromEpochMilliseconds(
            Clock.System.now().toEpochMilliseconds() - mediaDuration.inWholeMilliseconds
        )
        val hasBlackoutWithinBuffer = blackouts.any { blackout ->
            val endTime = blackout.endTime ?: return@any true
            endTime >= bufferThreshold
        }

        return DataStateUtils.data(hasBlackoutWithinBuffer)
    }
}
