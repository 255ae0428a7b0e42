/*
 * Produces a stream of booleans saying whether the live buffer should be enabled. isEnabled
 * switches on the live flag. For live content it then follows the past-blackout data state. Only
 * when no past blackout falls within the live buffer does it compare the reported duration, in
 * milliseconds, against the minimum. A disabled feature, non-live content, and pending or failed
 * blackout data all give false.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.PastBlackoutHelper
import ca.zenvazo.jasper.player.monitor.LiveBufferMonitor
import ca.zenvazo.jasper.utils.DataStateUtils
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import kotlin.time.Duration
import org.reactivestreams.Publisher

internal class LiveBufferMonitorImpl(
    private val isLiveBufferEnabled: Boolean,
    private val pastBlackoutHelper: PastBlackoutHelper,
) : LiveBufferMonitor {

    private companion object {
        /**
         * A missing duration counts as 0, so it passes only a zero minimum. Example: 90000 ms
         * against a 60-second minimum gives true, while 59999 ms gives false.
         */
        fun isDurationAtLeast(
            minimumDuration: Duration,
            currentDuration: JasperOptional<Long>
        ) = (currentDuration.value ?: 0L) >= minimumDuration.inWholeMilliseconds

        /**
         * A past blackout within the buffer forces false whatever the duration is.
         */
        fun checkLiveBufferDuration(
            durationChecker: LiveBufferMonitorImpl,
            duration: Publisher<JasperOptional<Long>>,
            minimumDuration: Duration,
            hasPastBlackoutWithinLiveBuffer: Boolean,
        ): Publisher<Boolean> = if (hasPastBlackoutWithinLiveBuffer) {
            false.just()
        } else {
            durationChecker.mapDurationReachesMinimum(
                duration = duration,
                minimumDuration = minimumDuration
            )
        }

        fun checkBlackoutWithinBuffer(
            durationChecker: LiveBufferMonitorImpl,
            duration: Publisher<JasperOptional<Long>>,
            minimumDuration: Duration,
            isLive: Boolean,
        ): Publisher<Boolean> = if (isLive) {
            durationChecker.checkLiveBufferAgainstBlackout(
                duration = duration,
                minimumDuration = minimumDuration
            )
        } else {
            false.just()
        }

        /**
         * This and alwaysFalse match the error and pending callbacks of switchMapDataState and
         * ignore their arguments.
         */
        fun returnFalseOnError(value: Boolean?, throwable: Throwable): Publisher<Boolean> =
            false.just()

        fun alwaysFalse(value: Boolean?): Publisher<Boolean> = false.just()
    }

    /**
     * Identical consecutive durations are dropped before mapping. Equal booleans can still repeat
     * when different durations fall on the same side of the minimum.
     */
    private fun mapDurationReachesMinimum(
        duration: Publisher<JasperOptional<Long>>,
        minimumDuration: Duration
    ): Publisher<Boolean> =
        duration.distinctUntilChanged().map { isDurationAtLeast(minimumDuration, it) }

    /**
     * Each data state of hasPastBlackoutWithinLiveBuffer chooses the publisher to follow. Data
     * goes through checkLiveBufferDuration, while pending and error states both yield false.
     */
    private fun checkLiveBufferAgainstBlackout(
        duration: Publisher<JasperOptional<Long>>,
        minimumDuration: Duration
    ): Publisher<Boolean> =
        with(DataStateUtils) {
            pastBlackoutHelper.hasPastBlackoutWithinLiveBuffer
                .switchMapDataState(
                    data = { hasPastBlackout: Boolean ->
                        checkLiveBufferDuration(this@LiveBufferMonitorImpl, duration, minimumDuration, hasPastBlackout)
                    },
                    pending = ::alwaysFalse,
                    error = ::returnFalseOnError,
                )
        }

    /**
     * When the feature flag is off, the result is a constant false and neither argument is
     * subscribed to. Otherwise repeated live flags are dropped, so the inner chain is rebuilt only
     * when liveness changes. shared() lets several subscribers reuse one upstream chain.
     */
    override fun isEnabled(
        isLiveContent: Publisher<Boolean>,
        duration: Publisher<JasperOptional<Long>>,
        minimumLiveBufferDuration: Duration
    ): Publisher<Boolean> {
        return if (isLiveBufferEnabled) isLiveContent
            .distinctUntilChanged()
            .switchMap { isLive ->
                checkBlackoutWithinBuffer(this, duration, minimumLiveBufferDuration, isLive)
            }
            .shared()
        else {
            false.just()
        }
    }
}
