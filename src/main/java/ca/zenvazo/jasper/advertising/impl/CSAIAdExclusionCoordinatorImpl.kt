/*
 * Watches playback sessions that start from a nonzero position and, once playing, tracks the ad
 * break most recently reached so that playing content before that break calls
 * requestAdsWithCurrentAdRequest with the current second. startMonitoring checks the content-based
 * exclusion rule, rebuilds the three manager providers under the caller's manager, then subscribes
 * to session info. Each new session info cancels the previous evaluation subscriptions and clears
 * the shared exclusionActive flag and lastAdTimestamp. A Data session then waits for the first
 * PLAYING state before two subscriptions start: one updates lastAdTimestamp and exclusionActive
 * from ad breaks, player state and position, and the other reacts to exclusionActive turning true.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.CSAIAdExclusionCoordinator
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperContentBasedExclusionRule
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.monitor.FirstStateOccurrenceMonitor
import ca.zenvazo.jasper.player.sessionInfo

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

internal class CSAIAdExclusionCoordinatorImpl(
    private val playerState: Publisher<JasperPlayerState>,
    private val currentTimestamp: Publisher<Duration>,
    private val playbackSession: Publisher<JasperPlaybackSession>,
    private val adBreaks: Publisher<List<JasperAdBreak>>,
    private val configuration: JasperConfigurationProvider,
    private val requestAdsWithCurrentAdRequest: (timestampInSeconds: Int) -> Unit,
) : CSAIAdExclusionCoordinator {
    /**
     * Shared across sessions and never replaced; clearExclusion resets it to false, and each
     * evaluation subscribes to it anew under that session's manager.
     */
    private var exclusionActive: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * Earliest ad break timestamp reached during the current evaluation; null until an ad break at
     * or before the position is seen while playing.
     */
    private var lastAdTimestamp: Duration? by atomic<Duration?>(null)
    /**
     * Each provider is replaced in resetManagers; cancelPreviousAndCreate on one provider cancels
     * only what that provider created before.
     */
    private var sessionManagerProvider by atomic(CancellableManagerProvider())
    private var evaluationManagerProvider by atomic(CancellableManagerProvider())
    private var playingManagerProvider by atomic(CancellableManagerProvider())

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // Returns before touching any manager when no content-based rule is configured or its
        // value maps to DISABLED, so monitoring from an earlier call keeps running.
        if (isExclusionRulesActive().not()) return
        // Managers must be replaced before observeSessionInfo reads sessionManagerProvider, so the
        // session subscription lands on the new provider.
        resetManagers(cancellableManager)
        observeSessionInfo()
    }

    private fun isExclusionRulesActive(): Boolean {
        val rule =
            configuration.advertisingConfiguration?.videoAd?.csai
                ?.exclusionRules?.contentBased
        if (rule == null) return false

        val exclusionRule = JasperContentBasedExclusionRule.fromConfigValue(rule.rule)
        return exclusionRule != JasperContentBasedExclusionRule.DISABLED
    }

    private fun observeSessionInfo() {
        playbackSession
            .sessionInfo()
            .distinctUntilChanged()
            .subscribe(sessionManagerProvider.cancelPreviousAndCreate()) { sessionInfo ->
                val manager = evaluationManagerProvider.cancelPreviousAndCreate()
                // The manager created just above has already cancelled the previous session's ad
                // break and exclusion subscriptions, so Pending and Error only need to reset
                // state.
                when (sessionInfo) {
                    is DataState.Pending,
                    is DataState.Error,
                    -> clearExclusion()
                    is DataState.Data ->
                        sessionInfo.value.let {
                            // A start position of exactly 0.0 skips monitoring; any other value,
                            // fractional ones included, goes on to the PLAYING wait.
                            if (it.playbackStartPositionInSeconds == 0.0) {
                                clearExclusion()
                                return@subscribe
                            } else {
                                clearExclusion()
                                // Nothing below runs until the first PLAYING state; both inner
                                // subscriptions use the evaluation manager, so the next session
                                // info cancels them.
                                FirstStateOccurrenceMonitor(playerState)
                                    .monitorFirstOccurrenceOfState(
                                        stateToTrack = JasperPlayerState.PLAYING,
                                        cancellableManagerProvider = playingManagerProvider,
                                    ) { playingManager ->
                                        adBreaks
                                            .safeCombine(
                                                playerState,
                                                currentTimestamp,
                                            ).distinctUntilChanged()
                                            .subscribe(manager) { (adBreaks, playerState, timestamp) ->
                                                if (playerState.isPlaying) {
                                                    // Example: ad breaks at 0, 300 and 900 seconds with
                                                    // a position of 600 s give 300 s; with no break at
                                                    // or before the position the chain yields null and
                                                    // nothing changes.
                                                    adBreaks
                                                        .filter { it.timestampInMilliseconds <= timestamp.inWholeMilliseconds }
                                                        .maxOfOrNull { it.timestampInMilliseconds }
                                                        ?.toDuration(DurationUnit.MILLISECONDS)
                                                        ?.let { lastAdBreakTimestamp ->
                                                            // Keeps the earliest ad break reached; playback before it turns the exclusion on
                                                            val previousAdTimestamp = lastAdTimestamp
                                                            // Example: resuming at 600 s stores 300 s with
                                                            // exclusion off; seeking back to 100 s finds 0 s,
                                                            // stores it, and turns exclusion on because 100 s is
                                                            // below 300 s.
                                                            if (previousAdTimestamp != null) {
                                                                if (lastAdBreakTimestamp < previousAdTimestamp) {
                                                                    lastAdTimestamp = lastAdBreakTimestamp
                                                                }
                                                                // Compares against the value read before the update
                                                                // above, not the one just stored.
                                                                exclusionActive.value = timestamp < previousAdTimestamp
                                                            } else {
                                                                lastAdTimestamp = lastAdBreakTimestamp
                                                                exclusionActive.value = false
                                                            }
                                                        }
                                                }
                                            }

                                        // Every change to true reads the current position once and
                                        // requests ads for it.
                                        exclusionActive
                                            .distinctUntilChanged()
                                            .filter { it }
                                            .subscribe(manager) {
                                                // Promise.from takes a single value from
                                                // currentTimestamp and is given the evaluation
                                                // manager, the same one that owns this subscription.
                                                Promise
                                                    .from(currentTimestamp, manager)
                                                    .onSuccess { timestamp ->
                                                        val seconds = ceil(timestamp.inWholeMilliseconds / 1000.0).toInt()
                                                        // Example: a position of 12,345 ms gives
                                                        // ceil(12.345) = 13 seconds, so any partial second
                                                        // rounds up.
                                                        requestAdsWithCurrentAdRequest(seconds)
                                                    }
                                            }
                                    }
                            }
                        }
                }
            }
    }

    /**
     * Runs on every session info before any new evaluation starts, so each session begins with
     * exclusion off and no stored ad break.
     */
    private fun clearExclusion() {
        exclusionActive.value = false
        lastAdTimestamp = null
    }

    /**
     * Cancelling first ends subscriptions from an earlier startMonitoring call; adding the fresh
     * providers to the caller's manager lets that manager cancel them later.
     */
    private fun resetManagers(cancellableManager: CancellableManager) {
        sessionManagerProvider.cancel()
        evaluationManagerProvider.cancel()
        playingManagerProvider.cancel()

        sessionManagerProvider = CancellableManagerProvider()
        evaluationManagerProvider = CancellableManagerProvider()
        playingManagerProvider = CancellableManagerProvider()

        cancellableManager.apply {
            add(sessionManagerProvider)
            add(evaluationManagerProvider)
            add(playingManagerProvider)
        }
    }
}
