/*
 * Tracks whether playback has stalled after content started playing and publishes a
 * PlayerStallState with a stall start time and a retry flag. A repeating timer samples current
 * time and player state and marks a stall while playing when the position has not moved since the
 * previous sample. That mark, or buffering, starts a one-shot timer sized from the configured
 * buffering timeout. When that timer emits, a stalled state is published, backdated by the
 * timeout. Mapping the configuration to a timeout also updates the recovery-enabled subject as a
 * side effect.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.PlayerStallState
import ca.zenvazo.jasper.player.monitor.PlaybackStallRecoveryMonitor
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.PlayerStartedPlayingContentDispatcher
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.atomicfu.atomic
import kotlin.math.max
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import org.reactivestreams.Publisher

class PlaybackStallRecoveryMonitorImpl(
    private val platformInformation: JasperPlatformInformation,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : PlaybackStallRecoveryMonitor {
    companion object {
        /**
         * Serves both as the sampling period of the repeating timer and as the amount taken off
         * the configured delay before the one-shot timer starts.
         */
        private const val RETRY_THRESHOLD_IN_MILLISECONDS = 2000L
        /**
         * Used when no web delay is configured and on every non-web platform.
         */
        private const val DEFAULT_DELAY_IN_MILLISECONDS = 10000
    }

    /**
     * Starts at none and returns to none whenever the combined pipeline reports no stall.
     */
    override val playerStallState = Publishers.behaviorSubject(initialValue = PlayerStallState.none)
    private val playbackStallRecoveryEnabled = Publishers.behaviorSubject(initialValue = false)
    /**
     * Written only by the repeating sampler and read only while the player is PLAYING after
     * content has started.
     */
    private val playerStalledWhilePlaying = Publishers.behaviorSubject(initialValue = false)
    /**
     * Null before the first sample, so the first check can never report a stall.
     */
    private val previousTime = atomic<Duration?>(initial = null)

    override fun monitorStalls(
        streamingControlConfiguration: Publisher<JasperOptional<JasperStreamingControlConfiguration>>,
        currentTime: Publisher<Duration>,
        playerState: Publisher<JasperPlayerState>,
        cancellableManager: CancellableManager
    ) {
        // Shared between the one-shot timer branch and the final combine, so both see the same
        // timeouts.
        val bufferingTimeout = streamingControlConfiguration
            .distinctUntilChanged()
            .map { configuration ->
                bufferingTimeout(configuration)
            }.shared()

        val playerStartedPlayingContent =
            PlayerStartedPlayingContentDispatcher(playerState).playerStartedPlayingContent
        playerState.safeCombine(playerStartedPlayingContent)
            .switchMap { isPlayingAndHasStartedPlaying ->
                val (playerState, playerHasStartedPlaying) = isPlayingAndHasStartedPlaying

                // Before content has started nothing counts as a stall. Buffering counts at once.
                // While PLAYING, the sampler's frozen-position flag decides.
                when {
                    !playerHasStartedPlaying -> false.just()
                    playerState.isBuffering -> true.just() // stalled mode for all OS
                    playerState == JasperPlayerState.PLAYING -> playerStalledWhilePlaying
                    else -> false.just()
                }
            }
            .distinctUntilChanged()
            .switchMap { playing ->
                when {
                    // switchMap drops a pending timer as soon as the condition turns false, so a
                    // short hiccup produces no stall state.
                    playing -> monitorStallsAndAttemptRecovery(bufferingTimeout)

                    else -> false.just()
                }
            }
            .safeCombine(
                bufferingTimeout.distinctUntilChanged(),
                playbackStallRecoveryEnabled.distinctUntilChanged()
            )
            .subscribe(cancellableManager) { result ->
                val (startedBuffering, timeout, isStallRecoveryEnabled) = result

                // Example: with a 10000 ms timeout, a state emitted at epoch T reports
                // stallStartTimeEpoch T - 10000.
                playerStallState.value = when {
                    startedBuffering -> PlayerStallState(
                        isPlayerStalled = true,
                        stallStartTimeEpoch = Clock.System.now().toEpochMilliseconds() - timeout,
                        canBeRetried = isStallRecoveryEnabled
                    )

                    else -> PlayerStallState.none
                }
            }

        // Every 2000 ms takes one combined current time and player state through a Promise.
        // Because of the &&, previousTime is updated only while PLAYING, so a position frozen
        // during a pause is compared with the last playing sample.
        RepeatableTimerPublisher(
            delay = RETRY_THRESHOLD_IN_MILLISECONDS.milliseconds,
            cancellableManager = cancellableManager,
            timerFactory = timerFactory,
        ).subscribe(cancellableManager) {
            Promise.from(currentTime.safeCombine(playerState), cancellableManager)
                .onSuccess { (currentTime, playerState) ->
                    playerStalledWhilePlaying.value =
                        playerState == JasperPlayerState.PLAYING && isStalledSinceLastCheck(
                            currentTime = currentTime
                        )
                }
        }
    }

    private fun monitorStallsAndAttemptRecovery(bufferingTimeout: Publisher<Int>): Publisher<Boolean> {
        JasperLogger.instance.d(
            "PlaybackStallRecoveryMonitor",
            "monitorStallsAndAttemptRecovery, previous and current time are same"
        )

        // Non-positive timeouts are filtered out, so no timer starts and no stall is emitted for
        // such a configuration.
        return bufferingTimeout.filter { it.isPositive() }.switchMap { singleTimerAfterDelay(it) }
    }

    /**
     * Example: on WEB with no web delay configured, 10000 is returned. On any other platform the
     * when yields null, and the default applies as well.
     */
    private fun bufferingTimeout(optionalConfiguration: JasperOptional<JasperStreamingControlConfiguration>): Int {
        playbackStallRecoveryEnabled.value = isStallRecoveryEnabled(optionalConfiguration)

        val bufferingConfiguration = optionalConfiguration.value

        return when (platformInformation.platform) {
            JasperPlatform.WEB, JasperPlatform.WEB_TV ->
                bufferingConfiguration?.bufferingConfiguration?.web?.playbackStallRecovery?.delayInMilliseconds
                    ?: DEFAULT_DELAY_IN_MILLISECONDS

            else -> null
        } ?: DEFAULT_DELAY_IN_MILLISECONDS
    }

    private fun Int.isPositive() = this > 0

    /**
     * Example: a delay of 10000 gives an 8000 ms timer. A delay of 3000 gives max(2000, 1000) =
     * 2000 ms.
     */
    private fun singleTimerAfterDelay(delay: Int) =
        SingleTimerPublisher(
            delay = max(
                a = RETRY_THRESHOLD_IN_MILLISECONDS,
                b = delay - RETRY_THRESHOLD_IN_MILLISECONDS
            ).milliseconds,
            timerFactory = timerFactory
        )

    /**
     * Two consecutive samples with equal positions count as stalled. The stored position is
     * replaced on every call.
     */
    private fun isStalledSinceLastCheck(currentTime: Duration): Boolean {
        val isStalledSinceLastCheck = previousTime.value == currentTime
        previousTime.value = currentTime

        return isStalledSinceLastCheck
    }

    /**
     * Stall recovery is only configurable on web platforms; when an OS list is given,
     * it is restricted to the matching OS or browser names.
     */
    private fun isStallRecoveryEnabled(optionalConfiguration: JasperOptional<JasperStreamingControlConfiguration>): Boolean {
        val stallRecovery = when (platformInformation.platform) {
            JasperPlatform.WEB -> optionalConfiguration.value?.bufferingConfiguration?.web?.playbackStallRecovery

            JasperPlatform.WEB_TV -> optionalConfiguration.value?.bufferingConfiguration?.web?.playbackStallRecovery

            else -> null
        } ?: return false

        // A missing enabled value counts as disabled.
        var isEnabled = stallRecovery.enabled ?: false

        val os = stallRecovery.os
        if (os.isNullOrEmpty()) {
            return isEnabled
        }

        val lowercaseOs = os.map { it.lowercase() }

        // Mobile web matches on the mobile OS name, desktop web on the browser name, and web TV on
        // the TV OS name. Both sides are lowercased, so the comparison ignores case.
        val userPlatform = when (platformInformation.platform) {
            JasperPlatform.WEB -> if (platformInformation.isWebOnMobile()) {
                platformInformation.webMobileOS.name
            } else {
                platformInformation.webBrowser.name
            }

            JasperPlatform.WEB_TV -> platformInformation.webTvOS.name

            else -> null
        }?.lowercase() ?: return false

        isEnabled = isEnabled && lowercaseOs.contains(userPlatform)

        return isEnabled
    }
}
