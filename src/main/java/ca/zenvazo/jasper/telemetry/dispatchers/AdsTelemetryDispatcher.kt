/*
 * Turns ad activity into telemetry events along two independent paths. adTelemetryEvents maps each
 * discrete JasperAdEvent to one JasperAdBreakTelemetryEvent. adsStateEvents combines the player
 * state, ad content and content metadata streams, pairs each combined triple with the one before
 * it, and switchMaps the pair to a publisher that emits at most one
 * JasperAdvertisingTelemetryEvent. The state path reports when an ad is playing, when it is
 * paused, and when it has just ended. The two paths share no state, and the object holds none, so
 * calls can happen in any order.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.isNoAd
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import org.reactivestreams.Publisher

/**
 * Stateless holder whose public functions each build a new publisher chain from the publishers
 * passed in.
 */
internal object AdsTelemetryDispatcher {
    /**
     * Every subtype maps to a JasperAdBreakTelemetryEvent with a fixed type and debug message, and
     * forwards event.adContent. Only AdBreakStarted and AdBreakAlreadySeenStarted also carry
     * adBreakContent; the other branches leave it at the properties default. AdError puts
     * event.content into the message text. Because this when is used as an expression with no else
     * branch, adding a new JasperAdEvent subtype will not compile until a branch is added here.
     */
    fun mapAdEventToTelemetry(event: JasperAdEvent): JasperTelemetryEvent = when (event) {
        is JasperAdEvent.AdBreakStarted -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.AD_BREAK_STARTED,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "Ad break started",
                adBreakContent = event.adBreakContent,
                adContent = event.adContent
            )
        )
        is JasperAdEvent.AdBreakAlreadySeenStarted -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.AD_BREAK_ALREADY_SEEN_STARTED,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "Ad break already seen started",
                adBreakContent = event.adBreakContent,
                adContent = event.adContent
            )
        )
        is JasperAdEvent.AdBreakEnded -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.AD_BREAK_ENDED,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "Ad break ended",
                adContent = event.adContent
            )
        )
        is JasperAdEvent.AdBreakAlreadySeenEnded -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.AD_BREAK_ALREADY_SEEN_ENDED,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "Ad break already seen ended",
                adContent = event.adContent
            )
        )
        is JasperAdEvent.AdClickThrough -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.AD_CLICK_THROUGH,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "Ad click through",
                adContent = event.adContent
            )
        )
        is JasperAdEvent.AdStarted -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.AD_STARTED,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "Ad started",
                adContent = event.adContent
            )
        )
        is JasperAdEvent.AdAlreadySeenStarted -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.AD_ALREADY_SEEN_STARTED,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "Ad already seen started",
                adContent = event.adContent
            )
        )
        is JasperAdEvent.AdEnded -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.AD_ENDED,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "Ad ended",
                adContent = event.adContent
            )
        )
        is JasperAdEvent.AdAlreadySeenEnded -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.AD_ALREADY_SEEN_ENDED,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "Ad already seen ended",
                adContent = event.adContent
            )
        )
        is JasperAdEvent.AdAlreadySeenSkipped -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.AD_ALREADY_SEEN_SKIPPED,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "Ad already seen skipped",
                adContent = event.adContent
            )
        )
        is JasperAdEvent.AdError -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.AD_ERROR,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "An error occurred: ${event.content}",
                adContent = event.adContent
            )
        )
        is JasperAdEvent.AllAdsCompleted -> JasperAdBreakTelemetryEvent(
            type = JasperAdEventType.ALL_ADS_COMPLETED,
            properties = JasperAdBreakTelemetryEventProperties(
                debugMessage = "All ads completed",
                adContent = event.adContent
            )
        )
    }

    /**
     * One telemetry event per ad event, in the same order. Nothing is filtered or merged, so
     * duplicate ad events produce duplicate telemetry.
     */
    fun adTelemetryEvents(adEvent: Publisher<JasperAdEvent>): Publisher<JasperTelemetryEvent> =
        adEvent.map(::mapAdEventToTelemetry)

    /**
     * Takes player state, ad content, and content metadata and returns a publisher of the ad playback events
     *
     * @param playerState The state of the player
     * @param adContent The metadata of the ad content
     * @param contentMetadata The metadata of the player content
     * @return A publisher emitting a telemetry event when an ad playback state change is detected
     */
    fun adsStateEvents(
        playerState: Publisher<JasperPlayerState>,
        adContent: Publisher<JasperAdContent>,
        contentMetadata: Publisher<JasperContentMetadata>
    ): Publisher<JasperTelemetryEvent> = playerState
        .safeCombine(adContent, contentMetadata)
        .withPreviousValue()
        .switchMap(::mapAdStateToTelemetry)

    /**
     * Receives (previous, current) combined triples; previous is nullable, so on the first value
     * no ending can be detected. switchMap drops the earlier inner publisher when a new pair
     * arrives. Each branch yields either a single event via just or Publishers.never(), so the
     * stream emits one event or nothing per pair. Any new combined value repeats the event, for
     * example a metadata update while in PLAYING_AD with the same ad emits AD_PLAYBACK_PLAYING
     * again.
     */
    private fun mapAdStateToTelemetry(
        pair: Pair<
            Triple<JasperPlayerState, JasperAdContent, JasperContentMetadata>?,
            Triple<JasperPlayerState, JasperAdContent, JasperContentMetadata>
            >
    ): Publisher<JasperTelemetryEvent> = run {
        // The current triple holds the values the playing and paused events report.
        val actualContentPlaybackState = pair.second
        val playerState = actualContentPlaybackState.first
        val adsContent = actualContentPlaybackState.second
        val contentMetadata = actualContentPlaybackState.third
        // Only the previous ad content is kept; the previous player state and metadata are not
        // used, so the ended event carries the current metadata.
        val previousAdsContent = pair.first?.second

        // Example: previous ad content A, current no-ad content, player state anything; the first
        // branch emits AD_PLAYBACK_ENDED with adContent A.
        when {
            // Must be tested before the isNoAd branch: on an ending transition the current content
            // is already the no-ad value, so checking isNoAd first would swallow the ended event.
            // The event reports the ad that just finished, not the current no-ad content.
            previousAdsContent != null &&
                isAdEndingTransition(previousAdsContent, adsContent) -> just(
                    JasperAdvertisingTelemetryEvent(
                        JasperAdEventType.AD_PLAYBACK_ENDED,
                        JasperAdvertisingTelemetryEventProperties(
                            debugMessage = "Player ended playing an ad",
                            adContent = previousAdsContent,
                            relatedContentMetadata = contentMetadata
                        )
                    )
                )
            // Covers both staying in no-ad and the first value being no-ad; no event is sent
            // whatever the player state is.
            adsContent.isNoAd() -> Publishers.never()
            else -> when (playerState) {
                // Real ad content while the player reports PLAYING_AD; any other state with ad
                // content, such as content playback or buffering, falls to the silent else branch.
                JasperPlayerState.PLAYING_AD -> just(
                    JasperAdvertisingTelemetryEvent(
                        JasperAdEventType.AD_PLAYBACK_PLAYING,
                        JasperAdvertisingTelemetryEventProperties(
                            debugMessage = "Player started playing ad",
                            adContent = adsContent,
                            relatedContentMetadata = contentMetadata
                        )
                    )
                )
                // Ad content while paused on an ad; resuming later yields a new pair whose state
                // is PLAYING_AD, which emits a playing event again.
                JasperPlayerState.PAUSED_AD -> just(
                    JasperAdvertisingTelemetryEvent(
                        JasperAdEventType.AD_PLAYBACK_PAUSED,
                        JasperAdvertisingTelemetryEventProperties(
                            debugMessage = "Player paused ad",
                            adContent = adsContent,
                            relatedContentMetadata = contentMetadata
                        )
                    )
                )
                else -> Publishers.never()
            }
        }
    }

    /**
     * True only for an ad followed by no-ad. A change from one ad straight to another ad, or from
     * no-ad to an ad, does not count as ending, so no AD_PLAYBACK_ENDED is sent for the first ad
     * in that case.
     */
    private fun isAdEndingTransition(
        previousAdContent: JasperAdContent,
        currentAdContent: JasperAdContent
    ) = !previousAdContent.isNoAd() && currentAdContent.isNoAd()
}
