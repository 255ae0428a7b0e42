/*
 * Routes seeks through the timeline coordinator so that server-side-inserted ad breaks are shown
 * before playback lands past them. It also watches AirPlay timestamps and pulls playback back when
 * a jump skips such a break. Two mutable fields tie the paths together. A redirected seek stores a
 * post-ad timestamp that restorePositionAfterSSAIAd later seeks to and clears. Most seeks started
 * here set seekPending, so the AirPlay monitor treats the next large jump as its own rather than a
 * user scrub. reset clears both fields.
 */
package ca.zenvazo.jasper.player.seek.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.seek.SeekHandler
import ca.zenvazo.jasper.usecase.PlaybackTimelineCoordinatorUseCase
import ca.zenvazo.jasper.utils.getCurrentOr
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

/**
 * Default implementation of [SeekHandler]. See the interface for the per-method contract;
 * the notes below cover the cross-cutting fields.
 *
 * State owned by this implementation:
 * - [timestampToReachAfterAd]: set when a seek is redirected to an ad break, consumed by
 *   [restorePositionAfterSSAIAd] to jump back to the originally-requested post-ad timestamp.
 * - [seekPending]: flipped to `true` when we initiate a seek so the AirPlay timestamp monitor
 *   ignores the timestamp jump caused by that seek.
 */
internal class SeekHandlerImpl(
  private val platformPlayer: JasperPlatformPlayer,
  private val playbackTimelineCoordinatorUseCase: PlaybackTimelineCoordinatorUseCase,
  private val configuration: JasperConfigurationProvider,
  private val cancellableManager: CancellableManager
) : SeekHandler {
  /**
   * A null value means there is no post-ad point to resume to.
   */
  private var timestampToReachAfterAd: Duration? = null

  /**
   * This is a one-shot flag. The AirPlay monitor consumes it on the next qualifying jump instead
   * of checking for ads.
   */
  private var seekPending: Boolean = false

  private val cancellableManagerProvider = CancellableManagerProvider()

  // === Initialization ===

  init {
    // Cancelling the injected manager therefore also cancels whichever AirPlay timestamp
    // subscription is current.
    cancellableManager.add(cancellableManagerProvider)
  }

  // === tvOS ===

  override fun getTVOSSeekDestinationInMsAndSeekToTimestampAfterAd(targetTimeInMilliseconds: Long): Long {
    // Unlike seekTo, this passes isTimestampAlreadyAdjustedWithAds = true and does not check
    // whether SSAI is enabled. No platform seek is started here; only the returned value changes.
    val (shouldEnforce, adjustedTimestamp, timestampToReach) = playbackTimelineCoordinatorUseCase.shouldEnforceAdVisibilityAt(
      targetTimeInMilliseconds.toDuration(DurationUnit.MILLISECONDS),
      isTimestampAlreadyAdjustedWithAds = true
    )

    // For example, a request for 120000 ms that the coordinator redirects to an ad at 90 s returns
    // 90000. seekPending is set so the AirPlay monitor ignores the jump that follows.
    if (shouldEnforce) {
      timestampToReachAfterAd = timestampToReach
      playbackTimelineCoordinatorUseCase.willEnforceAdAtTimestamp(adjustedTimestamp)
      seekPending = true
      return adjustedTimestamp.inWholeMilliseconds
    }

    return targetTimeInMilliseconds
  }

  override fun handleSSAICoordinatorSeekRequest(
    timestamp: Duration,
    completion: (() -> Unit)?
  ) {
    // Unlike seekToPreciseAfterAd, this neither notifies willEnforceAdAtTimestamp nor touches the
    // stored post-ad timestamp.
    seekPending = true
    platformPlayer.seekToPrecise(
      timestamp = timestamp.inWholeMilliseconds
    ) { completion?.invoke() }
  }

  /**
   * Because the resume point defaults to null, a call without one clears any stored resume point.
   */
  private fun seekToPreciseAfterAd(
    timestamp: Duration,
    timestampToReachAfterAd: Duration? = null,
    completion: (() -> Unit)? = null
  ) {
    this.timestampToReachAfterAd = timestampToReachAfterAd
    playbackTimelineCoordinatorUseCase.willEnforceAdAtTimestamp(timestamp)
    seekPending = true
    // play() runs once the precise seek settles, before the caller's completion.
    platformPlayer.seekToPrecise(timestamp.inWholeMilliseconds) {
      platformPlayer.play()
      completion?.invoke()
    }
  }

  // === AirPlay ===

  private data class AirplaySeek(
    val originalTimestamp: Duration,
    val targetTimestamp: Duration
  )

  override fun startMonitoringAirplayForSSAI(
    isAirplayStreaming: Publisher<Boolean>,
    currentTimestamp: Publisher<Duration>
  ) {
    /**
     * The method returns without subscribing when the SSAI config is absent or disabled.
     */
    val config = configuration.advertisingConfiguration?.videoAd?.ssai
    if (config == null || !config.isEnabled()) return

    isAirplayStreaming.distinctUntilChanged().subscribe(cancellableManager) { isStreaming ->
      val cancellableManager = this.cancellableManagerProvider.cancelPreviousAndCreate()
      if (isStreaming) {
        monitorAirplayTimestamps(currentTimestamp, cancellableManager)
      }
    }
  }

  private fun monitorAirplayTimestamps(
    currentTimestamp: Publisher<Duration>,
    cancellableManager: CancellableManager
  ) {
    // Zero timestamps are dropped. Each value is paired with the previous one, and only jumps of
    // at least 2 whole seconds in either direction pass. For example, 10.9 s to 12.0 s gives 12 −
    // 10 = 2 and passes, while 10.0 s to 11.9 s gives 1 and is dropped.
    currentTimestamp
      .filter { it != Duration.ZERO }
      .withPreviousValue()
      .filter { (previous, current) ->
        previous?.let { abs(current.inWholeSeconds - it.inWholeSeconds) >= 2 } == true
      }
      .map { (previous, target) ->
        AirplaySeek(
          originalTimestamp = previous ?: Duration.ZERO,
          targetTimestamp = target
        )
      }
      .distinctUntilChanged()
      .subscribe(cancellableManager) { (originalTimestamp, targetTimestamp) ->
        if (seekPending) {
          // The jump came from a seek started here, so the flag is consumed and no ad check runs.
          seekPending = false
        } else {
          // The current ad break and its skippability are each read once through a Promise scoped
          // to this session's manager.
          Promise
            .from(
              safeCombine(
                playbackTimelineCoordinatorUseCase.currentAdBreak,
                playbackTimelineCoordinatorUseCase.adBreakSkippable
              ),
              cancellableManager
            ).onSuccess { (jab, isAbSkippable) ->
              val isInAdBreak = jab != JasperAdBreak.noAd
              // Inside a non-skippable break, playback returns to the pre-jump timestamp and no
              // resume point is stored.
              if (isInAdBreak && !isAbSkippable) {
                seekToPreciseAfterAd(originalTimestamp)
              } else {
                // Otherwise the coordinator decides whether the jump crossed a break that must be
                // shown. If it did, the seek goes to the adjusted timestamp and keeps
                // timestampToReach.
                playbackTimelineCoordinatorUseCase
                  .shouldEnforceAirplayAdVisibilityAt(
                    originalTimestamp,
                    targetTimestamp
                  ).also { (shouldEnforce, adjustedTimestamp, timestampToReach) ->
                    if (shouldEnforce) {
                      seekToPreciseAfterAd(adjustedTimestamp, timestampToReach)
                    }
                  }
              }
            }
        }
      }
  }

  // === Common ===

  override fun reset() {
    seekPending = false
    timestampToReachAfterAd = null
  }

  fun restorePositionAfterSSAIAd(completion: (() -> Unit)?) {
    // With nothing stored, completion still runs. The trailing Unit covers a null completion.
    val savedTimestamp = timestampToReachAfterAd ?: return completion?.invoke() ?: Unit
    // Clearing before seeking means a repeated call does not seek to the same point again.
    timestampToReachAfterAd = null
    seekPending = true
    platformPlayer.seekToPrecise(savedTimestamp.inWholeMilliseconds) {
      completion?.invoke()
    }
  }

  override fun seekTo(timestampInMilliseconds: Long, completion: (() -> Unit)?) {
    val isSSAIEnabled = configuration.advertisingConfiguration?.videoAd?.ssai?.isEnabled() == true

    if (isSSAIEnabled) {
      val (shouldEnforce, adjusted, timestampToReach) = playbackTimelineCoordinatorUseCase.shouldEnforceAdVisibilityAt(
        timestampInMilliseconds.toDuration(DurationUnit.MILLISECONDS)
      )

      if (shouldEnforce) {
        seekToPreciseAfterAd(adjusted, timestampToReach, completion)
        return
      }

      // When the flag has no current value, playback is treated as not transitioning.
      val isInTransitionBetweenSectionType =
        playbackTimelineCoordinatorUseCase.isInTransitionBetweenSectionType.getCurrentOr(false)
      if (!isInTransitionBetweenSectionType) {
        seekPending = true
        // This uses the coordinator's adjusted value with a regular, not precise, seek.
        platformPlayer.seekTo(adjusted.toLong(DurationUnit.MILLISECONDS)) { completion?.invoke() }
      } else {
        // During a transition the seek is dropped, but completion still fires.
        completion?.invoke()
      }
    } else {
      // With SSAI disabled, seekPending is left untouched.
      platformPlayer.seekTo(timestampInMilliseconds) { completion?.invoke() }
    }
  }

  override fun seekToLive(isLive: Publisher<Boolean>) {
    Promise.from(
      isLive,
      cancellableManager
    ).onSuccess {
      // Only a true result from isLive triggers resumeToLive; false does nothing.
      if (it) {
        this.platformPlayer.resumeToLive()
      }
    }
  }
}
