package ca.zenvazo.jasper.player.seek

import kotlin.time.Duration
import org.reactivestreams.Publisher

/**
 * Coordinates per-platform seek logic for the player. Responsible for:
 *
 * - **Ad snap on user-initiated seek**: routes seek destinations through
 *   [PlaybackTimelineCoordinatorUseCase.shouldEnforceAdVisibilityAt] so the user lands on (or
 *   after, if the ad is non-skippable) the right post-ad timestamp.
 * - **AirPlay ad revert**: observes AirPlay streaming + timestamp events and, when a new AirPlay
 *   timestamp crosses an upcoming ad break that should be revealed, seeks the user back in time.
 *
 * The interface is the public contract; the implementation lives in
 * `ca.zenvazo.jasper.player.seek.impl.SeekHandlerImpl`.
 */
internal interface SeekHandler {
  // === tvOS ===

  /**
   * Calculates the actual seek destination after considering an upcoming ad.
   * If seeking beyond an ad, returns a destination at the ad's location and
   * stores the post-ad timestamp to resume to once the ad finishes.
   *
   * @param targetTimeInMilliseconds The requested seek destination
   * @return The actual destination to seek to (might be adjusted to account for ads)
   */
  fun getTVOSSeekDestinationInMsAndSeekToTimestampAfterAd(targetTimeInMilliseconds: Long): Long

  // === Apple ===

  /**
   * Registers the AirPlay streaming state publisher and the current-timestamp publisher.
   * When AirPlay streaming becomes active, timestamp changes are observed.
   * Does nothing if SSAI is not configured or not enabled.
   *
   * @param isAirplayStreaming Emits `true` when AirPlay becomes active, `false` when inactive
   * @param currentTimestamp Emits the current playback [Duration]
   */
  fun startMonitoringAirplayForSSAI(
    isAirplayStreaming: Publisher<Boolean>,
    currentTimestamp: Publisher<Duration>
  )

  /**
   * Clears the pending seek flag and the stored post-ad timestamp.
   */
  fun reset()

  /**
   * Coordinator-driven seek path. Sets `seekPending` then delegates to
   * `platformPlayer.seekToPrecise(timestamp)`; the optional [completion] fires once the
   * seek settles.
   */
  fun handleSSAICoordinatorSeekRequest(timestamp: Duration, completion: (() -> Unit)? = null)

  // === Common ===

  /**
   * Resumes to the live edge once [isLive] emits `true`.
   */
  fun seekToLive(isLive: Publisher<Boolean>)

  /**
   * Seeks to the specified timestamp. When SSAI is enabled, ad-break visibility rules apply:
   * - If the destination requires an ad to be shown, seeks precisely to the adjusted timestamp
   *   and stores the post-ad timestamp to resume to.
   * - Otherwise, if playback is not transitioning between section types, performs a regular seek.
   * When SSAI is disabled, seeks directly to the requested timestamp.
   *
   * @param timestampInMilliseconds The requested seek destination in milliseconds
   * @param completion Optional callback passed to the platform player's seek
   */
  fun seekTo(timestampInMilliseconds: Long, completion: (() -> Unit)? = null)
}
