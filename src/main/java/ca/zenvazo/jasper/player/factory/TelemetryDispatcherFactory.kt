/*
 * Wires a set of telemetry dispatchers to a player and funnels every event they produce into one
 * shared BehaviorSubject. The factory delegates JasperPlayerProperties to the wrapped platform
 * player and reads ad state from the two ad property objects. setUpTelemetryDispatchers first
 * cancels the previous setup through the CancellableManagerProvider. It then derives the shared
 * streams (content metadata, session info, combined ad breaks) and subscribes each dispatcher's
 * output under one new cancellable manager. Each subscription hands its events to a small private
 * publish function, which sets them as the subject's current value.
 */
package ca.zenvazo.jasper.player.factory

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlayerProperties
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.SSAIPlayerProperties
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.dispatchers.AdsTelemetryDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.PlayerAdSegmentDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.PlayerContentMilestoneDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.PlayerLiveSegmentDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.PlayerPlaybackSessionChangedDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.PlayerStateTelemetryDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.SSAIAdMilestoneDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.SSAIPlatformAdTelemetryDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.UserInteractionTelemetryDispatcher
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.PlayerStartedPlayingContentDispatcher

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * Wraps a [JasperPlatformPlayer] and exposes convenience methods for dispatching telemetry events on the provided [BehaviorSubject].
 * This class also conforms to the [JasperPlayerProperties] interface by delegating to the wrapped player.
 *
 * Setting up the telemetry dispatchers cancels the previously set up dispatchers.
 */
class TelemetryDispatcherFactory(
    private val platformPlayer: JasperPlatformPlayer,
    private val playerAdsProperties: PlayerAdsProperties,
    private val ssaiAdsProperties: SSAIPlayerProperties
) : JasperPlayerProperties by platformPlayer {

    /**
     * Can be called again, for example when the session changes; each call replaces the previous
     * set of subscriptions instead of adding to them. The session context is passed as a function
     * rather than a value, so the dispatchers that take it read the context at the moment they
     * need it.
     */
    fun setUpTelemetryDispatchers(
        telemetryEventPublisher: BehaviorSubject<JasperTelemetryEvent>,
        telemetryCancellableManagerProvider: CancellableManagerProvider,
        userInteractionPublisher: BehaviorSubject<JasperUserInteraction>,
        contentMetadataDataState: Publisher<DataState<JasperContentMetadata, Throwable>>,
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        playerState: Publisher<JasperPlayerState>,
        isLive: Publisher<Boolean>,
        currentTimestamp: Publisher<Duration>,
        mediaDuration: Publisher<JasperOptional<Duration>>,
        getCurrentPlaybackSessionContext: () -> JasperPlaybackSessionContext?,
        selectedVideoTrack: Publisher<JasperPlayerTrack.Video>
    ) {
        // Every subscription below is tied to this manager, so calling this method again stops all
        // of the previous dispatchers at once before the new ones start emitting.
        val cancellableManager = telemetryCancellableManagerProvider.cancelPreviousAndCreate()

        // The dispatchers want the metadata itself, so the DataState wrapper is unwrapped here
        // once and the result is shared by the milestone, ad segment, live segment and ads state
        // dispatchers.
        val contentMetadata = contentMetadataDataState.filterValue()
        // Shared by the milestone dispatcher, which reads the start position from it, and by both
        // player state streams below.
        val playbackSessionInfo = currentPlaybackSession.sessionInfo().filterValue()

        // Milestones
        PlayerContentMilestoneDispatcher(
            isLive = isLive
        ).milestoneEvents(
            currentTimestamp = currentTimestamp,
            duration = mediaDuration,
            contentMetadata = contentMetadata,
            playerStartedPlayingContent = PlayerStartedPlayingContentDispatcher(playerState).playerStartedPlayingContent,
            playerState = playerState,
            playbackStartPositionInSeconds = playbackSessionInfo.map { telemetryEventPublisher -> telemetryEventPublisher.playbackStartPositionInSeconds },
            cancellableManager = cancellableManager
        ).subscribe(cancellableManager) { event -> event?.let { publishMilestoneEvent(telemetryEventPublisher, it) } }

        // Ad milestones
        SSAIAdMilestoneDispatcher().milestoneEvents(
            adContent = playerAdsProperties.currentAdContent.filterNotNull { it },
            adCurrentTime = playerAdsProperties.adCurrentTime,
            adDuration = playerAdsProperties.adDuration
        ).subscribe(cancellableManager) { event -> publishAdMilestoneEvent(telemetryEventPublisher, event) }

        // Ad Platform events
        val ssaiAdTelemetryDispatcher = SSAIPlatformAdTelemetryDispatcher(selectedVideoTrack, cancellableManager)

        // This dispatcher reads from the same subject its output is written back to, so every
        // event it emits also reaches it again as input.
        ssaiAdTelemetryDispatcher.eventsFromTelemetryEvents(
            telemetryEventPublisher = telemetryEventPublisher
        ).subscribe(cancellableManager) { event -> publishSsaiPlatformAdEvent(telemetryEventPublisher, event) }

        // The same non-null ad content stream is built here and for the ad milestones and ads
        // state events, each with its own filterNotNull call, so each dispatcher subscribes to its
        // own filtered stream.
        ssaiAdTelemetryDispatcher.eventsFromProgress(
            adContent = playerAdsProperties.currentAdContent.filterNotNull { it },
            adCurrentTime = playerAdsProperties.adCurrentTime
        ).subscribe(cancellableManager) { event -> publishPlatformAdProgressEvent(telemetryEventPublisher, event) }

        // Ad segments
        val combinedAdBreaks = safeCombine(platformPlayer.csaiAdBreaks, ssaiAdsProperties.ssaiAdBreaks)
            .map { (list1, list2) -> list1 + list2 }

        // The ad breaks come from combining the CSAI and SSAI lists and joining them with CSAI
        // breaks first; with 2 CSAI breaks and 1 SSAI break the dispatcher sees a list of 3.
        // Because the lists are combined, nothing reaches the dispatcher until both sources have
        // emitted at least once. A null event means there is nothing to report and is skipped.
        PlayerAdSegmentDispatcher(
            contentMetadata = contentMetadata,
            currentTimestamp = currentTimestamp,
            duration = mediaDuration,
            adBreaks = combinedAdBreaks,
            playerState = playerState
        ).adSegmentEvents.subscribe(cancellableManager) { event -> event?.let { publishAdSegmentEvent(telemetryEventPublisher, it) } }

        // Live segments
        PlayerLiveSegmentDispatcher(
            contentMetadata = contentMetadata,
            playerState = playerState
        ).liveSegmentEvents.subscribe(cancellableManager) { event -> publishLiveSegmentEvent(telemetryEventPublisher, event) }

        // Playback session changed
        PlayerPlaybackSessionChangedDispatcher
            .playerPlaybackSessionChangedEvents(currentPlaybackSession, getCurrentPlaybackSessionContext)
            .subscribe(cancellableManager) { event -> publishPlaybackSessionChangedEvent(telemetryEventPublisher, event) }

        // Player state events
        val playerStateTelemetryDispatcher = PlayerStateTelemetryDispatcher
        // Plain player state changes, tagged with the current session info.
        playerStateTelemetryDispatcher.playerStateEvents(playerState, playbackSessionInfo)
            .subscribe(cancellableManager) { event -> publishPlayerStateEvent(telemetryEventPublisher, event) }
        // A separate stream for state changes while switching content; it also takes the session
        // context getter, so it can tell one session from the next.
        playerStateTelemetryDispatcher.switchingContentPlayerStateEvents(playerState, playbackSessionInfo, getCurrentPlaybackSessionContext)
            .subscribe(cancellableManager) { event -> publishSwitchingContentStateEvent(telemetryEventPublisher, event) }

        // Ads Telemetry Events
        AdsTelemetryDispatcher.adsStateEvents(
            playerState = playerState,
            adContent = playerAdsProperties.currentAdContent.filterNotNull { it },
            contentMetadata = contentMetadata
        ).subscribe(cancellableManager) { event -> publishAdsStateEvent(telemetryEventPublisher, event) }
        // Null ad events are dropped before they reach the dispatcher, so it only maps real ad
        // events.
        AdsTelemetryDispatcher.adTelemetryEvents(playerAdsProperties.adEvent.filterNotNull { it })
            .subscribe(cancellableManager) { event -> publishAdTelemetryEvent(telemetryEventPublisher, event) }

        // User Interaction events
        UserInteractionTelemetryDispatcher.userInteractionEvents(userInteractionPublisher)
            .subscribe(cancellableManager) { event -> publishUserInteractionEvent(telemetryEventPublisher, event) }

        // Avoid emitting the same analytics event to the behavior subject twice in a row.
        analyticsTelemetryEvent
            .distinctUntilChanged()
            .subscribe(cancellableManager) { event -> publishAnalyticsEvent(telemetryEventPublisher, event) }

    }
}

/**
 * Each publish function sets the subject's current value, which is sent to current subscribers and
 * replaces the last held value; a subscriber that joins later only gets the most recent event, not
 * the ones before it.
 */
private fun publishPlayerStateEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperTelemetryEvent
) {
    publisher.value = event
}

/**
 * Shares the subject with the plain player state events, so these two streams interleave in the
 * order they fire.
 */
private fun publishSwitchingContentStateEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperTelemetryEvent
) {
    publisher.value = event
}

/**
 * Receives only events that differ from the one just before, because of the distinctUntilChanged
 * step upstream.
 */
private fun publishAnalyticsEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperTelemetryEvent
) {
    publisher.value = event
}

/**
 * Takes the events mapped from the non-null ad event stream.
 */
private fun publishAdTelemetryEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperTelemetryEvent
) {
    publisher.value = event
}

/**
 * Takes the ads state events built from player state, ad content and content metadata.
 */
private fun publishAdsStateEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperTelemetryEvent
) {
    publisher.value = event
}

/**
 * Takes events derived from the user interaction subject passed to the setup method.
 */
private fun publishUserInteractionEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperTelemetryEvent
) {
    publisher.value = event
}

/**
 * The parameter type is the specific live segment event; it is widened to JasperTelemetryEvent
 * when stored in the subject.
 */
private fun publishLiveSegmentEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperLiveSegmentTelemetryEvent
) {
    publisher.value = event
}

/**
 * Takes events from the playback session stream.
 */
private fun publishPlaybackSessionChangedEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperPlaybackSessionChangedTelemetryEvent
) {
    publisher.value = event
}

/**
 * Only non-null ad segment events get here, because the subscriber skips nulls first.
 */
private fun publishAdSegmentEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperAdSegmentTelemetryEvent
) {
    publisher.value = event
}

/**
 * Takes SSAI ad milestone events built from ad content, current ad time and ad duration.
 */
private fun publishAdMilestoneEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperAdMilestoneTelemetryEvent
) {
    publisher.value = event
}

/**
 * Takes progress events derived from ad content and current ad time.
 */
private fun publishPlatformAdProgressEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperPlatformAdTelemetryEvent
) {
    publisher.value = event
}

/**
 * Takes the platform ad events the SSAI dispatcher derives from the telemetry subject; writing
 * them here sends them back into that subject.
 */
private fun publishSsaiPlatformAdEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperPlatformAdTelemetryEvent
) {
    publisher.value = event
}

/**
 * Only non-null content milestone events get here, because the subscriber skips nulls first.
 */
private fun publishMilestoneEvent(
    publisher: BehaviorSubject<JasperTelemetryEvent>,
    event: JasperMilestoneTelemetryEvent
) {
    publisher.value = event
}
