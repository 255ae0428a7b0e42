/*
 * Drives content-based ad exclusion for resumed playback: once a session that starts past zero
 * begins playing, it tracks the ad breaks the playhead has passed and requests ads again when
 * playback sits before the earliest of them. startMonitoring checks the content-based rule first,
 * then ties the two cancellable providers to the caller's manager and hands control to session
 * info. Each new session value cancels the previous session's subscriptions. Pending, error or
 * zero-start sessions only reset state, while others wait for the first playing occurrence before
 * combining ad breaks, player state and time. The atomic last ad timestamp and the exclusion
 * subject are the state shared between those observers.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdExclusionCoordinator
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperContentBasedExclusionRule
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.monitor.FirstPlayingOccurrenceMonitor
import ca.zenvazo.jasper.player.sessionInfo
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AdExclusionCoordinatorImpl(
    private val playerState: Publisher<JasperPlayerState>,
    private val currentTimestamp: Publisher<Duration>,
    private val playbackSession: Publisher<JasperPlaybackSession>,
    private val adBreaks: Publisher<List<JasperAdBreak>>,
    private val advertisingConfiguration: JasperBrandAdvertisingConfiguration?,
    private val requestAdsWithCurrentAdRequest: (Int) -> Unit,
) : AdExclusionCoordinator {
    /**
     * Holds the earliest ad break timestamp recorded for the current session; null until the first
     * update and again after any reset.
     */
    private val lastAdTimestamp = atomic<Duration?>(null)
    /**
     * Starts false; only its true values reach observeActiveExclusion, where they lead to ad
     * requests.
     */
    private val adExclusionActive = Publishers.behaviorSubject(false)

    /**
     * Recreated on every session info emission so the ad break and exclusion observers of an
     * earlier session are cancelled.
     */
    private val sessionInfoCancellables = CancellableManagerProvider()
    private val firstPlayingCancellables = CancellableManagerProvider()
    private val firstPlayingMonitor = FirstPlayingOccurrenceMonitor(playerState, firstPlayingCancellables)

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // Without a content-based rule in the configuration nothing is observed and the providers
        // are never attached.
        val contentBased = advertisingConfiguration?.videoAd?.exclusionRules?.contentBased ?: return

        val rule = JasperContentBasedExclusionRule.fromConfigValue(contentBased.rule)
        if (rule == JasperContentBasedExclusionRule.DISABLED) return

        // Attaching both providers means cancelling the caller's manager also tears down
        // per-session and first-playing subscriptions.
        cancellableManager.add(sessionInfoCancellables)
        cancellableManager.add(firstPlayingCancellables)

        observePlaybackSessionInfo(cancellableManager)
    }

    // Keeps the earliest ad break passed and flags playback that is still before it.
    private fun updateAdExclusionState(
        currentTimestamp: Duration,
        previousAdTimestamp: Duration,
    ) {
        val lastAdTimestamp = getLastAdTimestamp()
        if (lastAdTimestamp != null) {
            if (previousAdTimestamp < lastAdTimestamp) {
                setLastAdTimestamp(previousAdTimestamp)
            }
            // Compares against the value read before the update: with 600 s stored, playback at
            // 300 s and a break at 200 s, 200 s is stored and exclusion turns on because 300 <
            // 600.
            adExclusionActive.value = currentTimestamp < lastAdTimestamp
        } else {
            // The first break seen in this session is only recorded, and exclusion stays off.
            setLastAdTimestamp(previousAdTimestamp)
            adExclusionActive.value = false
        }
    }

    private fun observeActiveExclusion(cancellableManager: CancellableManager) {
        adExclusionActive
            .filter { it }
            .subscribe(cancellableManager) {
                // Takes the current timestamp once per true emission rather than staying
                // subscribed to it.
                Promise.from(currentTimestamp, cancellableManager)
                    .onSuccess {
                        // Rounds up to whole seconds: 12,001 ms gives 13, while exactly 12,000 ms
                        // gives 12.
                        val seconds = ceil(it.inWholeMilliseconds / 1000.0).toInt()
                        requestAdsWithCurrentAdRequest(seconds)
                    }
            }
    }

    private fun observeAdBreakState(cancellableManager: CancellableManager) {
        adBreaks
            .safeCombine(playerState, currentTimestamp)
            .distinctUntilChanged()
            .subscribe(cancellableManager) { (adBreaks, playerState, currentTimestamp) ->
                if (!playerState.isPlaying) return@subscribe

                // No break at or before the playhead means there is nothing to compare, so state
                // is kept.
                val previousAdTimestamp = findLatestAdBreakTimestamp(currentTimestamp, adBreaks) ?: return@subscribe
                updateAdExclusionState(currentTimestamp, previousAdTimestamp)
            }
    }

    private fun getLastAdTimestamp() = lastAdTimestamp.value

    /**
     * Picks the latest break at or before the playhead, inclusive: breaks at 0, 300 and 600 s with
     * the playhead at 300 s give 300 s; an empty or all-later list gives null.
     */
    private fun findLatestAdBreakTimestamp(
        currentTimestamp: Duration,
        adBreaks: List<JasperAdBreak>,
    ): Duration? =
        adBreaks
            .filter { it.timestampInMilliseconds <= currentTimestamp.inWholeMilliseconds }
            .maxOfOrNull { it.timestampInMilliseconds }
            ?.toDuration(DurationUnit.MILLISECONDS)

    private fun observePlaybackSessionInfo(cancellableManager: CancellableManager) {
        playbackSession
            .sessionInfo()
            .distinctUntilChanged()
            .subscribe(cancellableManager) {
                // Cancels the previous session's observers before handling the new value,
                // including when the new value only resets state.
                val sessionCancellableManager = sessionInfoCancellables.cancelPreviousAndCreate()

                when (it) {
                    is DataState.Pending,
                    is DataState.Error,
                    -> resetExclusionState()
                    is DataState.Data -> {
                        // A start at exactly 0.0 is not a resume, so exclusion is cleared instead
                        // of monitored.
                        if (it.value.playbackStartPositionInSeconds == 0.0) {
                            resetExclusionState()
                        } else {
                            // The ad break and exclusion observers start only after the first
                            // playing occurrence and live on the session manager created above.
                            firstPlayingMonitor.monitorFirstPlayingOccurrence {
                                observeAdBreakState(sessionCancellableManager)
                                observeActiveExclusion(sessionCancellableManager)
                            }
                        }
                    }
                }
            }
    }

    private fun resetExclusionState() {
        adExclusionActive.value = false
        setLastAdTimestamp(null)
    }

    private fun setLastAdTimestamp(timestamp: Duration?) {
        lastAdTimestamp.value = timestamp
    }
}
