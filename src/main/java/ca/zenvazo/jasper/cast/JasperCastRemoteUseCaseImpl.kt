/*
 * Adapts the cast service into the remote-control use case. It republishes the receiver's streams
 * and derives a player state that reports ENDED once playback has reached its duration and the
 * receiver is idle. It also loads catalogue metadata and live schedules for the item playing on
 * the receiver, and forwards user commands. Commands that depend on the current state read one
 * value from a publisher through Promise.from and then act on the cast service. castContent picks
 * the first text and audio tracks from the stored user settings, and the toggles write the user's
 * new choice back to those settings.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperScheduleUseCase
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.models.JasperAdBreak
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.models.JasperUserSettings
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.switchMapDataState
import ca.zenvazo.jasper.viewmodels.player.languages.audioTracks
import ca.zenvazo.jasper.viewmodels.player.languages.filterDescribedVideo
import ca.zenvazo.jasper.viewmodels.player.languages.textTracks
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.foundation.concurrent.atomic
import com.dralanor.trikot.foundation.concurrent.atomicNullable
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds
import org.reactivestreams.Publisher

internal class JasperCastRemoteUseCaseImpl(
    internal val castService: JasperCastService,
    private val contentUseCase: JasperContentUseCase,
    internal val scheduleUseCase: JasperScheduleUseCase,
    private val castRequestUseCase: JasperCastRequestUseCase,
    private val configurationUseCase: JasperCastConfigurationUseCase,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val userSettings: JasperUserSettings,
) : JasperCastRemoteUseCase {

    companion object {
        private const val TAG = "CAST"
    }

    /**
     * Latched end-of-playback flag shared by isPlaybackEnded and replayContent. Once progress
     * reaches the duration it stays true, so later progress ticks don't clear ENDED. Only a change
     * of content id or replayContent resets it.
     */
    private var lastKnownPlaybackEnded by atomic(false)
    /**
     * Id of the item that the latched flag refers to. When the receiver reports a different id,
     * the flag is cleared.
     */
    private var lastKnownContentId: String? by atomicNullable(null)
    /**
     * Each castContent call cancels the manager created by the previous call before it creates a
     * new one.
     */
    private val cancellableManagerProvider: CancellableManagerProvider = CancellableManagerProvider()

    /**
     * A null setting counts as off. The same rule applies to closed captions below.
     */
    override val initialDescribedVideoActive: Boolean
        get() = userSettings.describedVideoActive ?: false
    override val initialClosedCaptionsActive: Boolean
        get() = userSettings.closedCaptionsActive ?: false

    override val activePlayerId = castService.activePlayerId
    /**
     * Deduplicated and shared because many streams below are built from the receiver item,
     * including player state, metadata, replay and the shimmer.
     */
    override val castReceiverContentItem = castService.castContentItem.distinctUntilChanged().shared()
    override val isLive = castService.isLive
    override val castDeviceFriendlyName = castService.castDeviceFriendlyName
    override val progressInMs = castService.progressInMs
    override val durationInMs = castService.durationInMs
    override val closedCaptionsState = castService.closedCaptionsState
    override val describedVideoState = castService.describedVideoState

    /**
     * Emits false while an up-next item is active. Otherwise it compares progress with duration in
     * whole seconds. For example, 3,599,400 ms of 3,599,900 ms truncates to 3599 s on both sides
     * and counts as ended. startWith(false) lets castPlayerState emit before the receiver reports
     * an item.
     */
    private val isPlaybackEnded = castReceiverContentItem.safeCombine(castService.upNextItem)
        .switchMap { (item, upNextItem) ->
            if (upNextItem != JasperCastUpNextItem.inactive) return@switchMap just(false)

            // Switching to another item clears the latch, so the new item does not start out as
            // ENDED.
            if (lastKnownContentId != item.id) {
                lastKnownPlaybackEnded = false
                lastKnownContentId = item.id
            }

            progressInMs
                .safeCombine(durationInMs)
                .map { (progressMs, durationMs) ->
                    val progress = progressMs.milliseconds.inWholeSeconds
                    val duration = durationMs.milliseconds.inWholeSeconds
                    // Without the durationMs > 0 check, a progress and duration of 0 before
                    // metadata arrives would count as ended.
                    progress == duration && durationMs > 0
                }
                .map { ended ->
                    lastKnownPlaybackEnded = lastKnownPlaybackEnded || ended
                    lastKnownPlaybackEnded
                }
                .distinctUntilChanged()
        }
        .startWith(false)

    /**
     * The receiver reports IDLE after it finishes. Combined with the latched flag, that IDLE
     * becomes ENDED, which playPauseButtonInteraction turns into a replay. Any other state passes
     * through unchanged, and UNKNOWN is emitted first.
     */
    override val castPlayerState = castService.castPlayerState.safeCombine(isPlaybackEnded)
        .map { (playerState, isFinished) ->
            when {
                isFinished && playerState == JasperCastPlayerState.IDLE -> JasperCastPlayerState.ENDED
                else -> playerState
            }
        }
        .startWith(JasperCastPlayerState.UNKNOWN)
        .distinctUntilChanged()
        .shared()

    /**
     * Loading is true during LOADING, and during BUFFERING only when it directly follows LOADING.
     * Buffering in the middle of playback, such as PLAYING to BUFFERING, therefore does not count
     * as loading.
     */
    override val isCastSessionLoading = castPlayerState.withPreviousValue().map { (previousValue, newValue) ->
        newValue == JasperCastPlayerState.LOADING ||
            newValue == JasperCastPlayerState.BUFFERING &&
            previousValue == JasperCastPlayerState.LOADING
    }.distinctUntilChanged()

    override val castConnectionState = castService.castConnectionState.distinctUntilChanged()
    override val isMuted =  castService.isMuted
    /**
     * Unlike castConnectionState, this stream is not deduplicated.
     */
    override val isDeviceDisconnected = castService.castConnectionState.map { it == JasperCastState.DISCONNECTED }
    override val isAdSessionActive = castService.isAdSessionActive
    override val adBreakClipIndex = castService.currentAdBreakClipIndex
    override val adBreakClipRemainingTimeInMs = castService.currentAdBreakClipRemainingTimeInMs
    override val adBreakTotalNumberOfClips = castService.currentAdBreakTotalNumberOfClips
    override val adBreaks: Publisher<List<JasperAdBreak>>
        get() = castService.adBreaks
    override val isUpNextActive = castService.upNextItem.map { it.isActive }.distinctUntilChanged()
    override val upNextItem = castService.upNextItem
    override val isSkipActive = castService.skipItem.map { it.isActive }.distinctUntilChanged()
    override val skipItem = castService.skipItem

    /**
     * The shimmer shows only when there is nothing to display. That means the title is blank, the
     * series title is null or blank, and a session is loading.
     */
    override val shouldShowShimmer: Publisher<Boolean> = castService.castContentItem.safeCombine(isCastSessionLoading)
        .map { (content, isLoading) -> content.title.isBlank() && content.seriesTitle.isNullOrBlank() && isLoading }
        .distinctUntilChanged()
        .shared()

    /**
     * Used by toggleDescribedVideo. It passes true to filterDescribedVideo when described video is
     * not currently active. While the state is UNAVAILABLE it switches to a publisher that emits
     * nothing, so the toggle receives no tracks.
     */
    private val audioTracksFromDescribedVideoState = castService.describedVideoState.switchMap { state ->
        if (state != JasperDescribedVideoState.UNAVAILABLE) {
            val allAudios = castService.playerTracks.audioTracks()
            allAudios.filterDescribedVideo(state != JasperDescribedVideoState.ACTIVE)
        } else {
            Publishers.never()
        }
    }

    /**
     * The new manager is added to the caller's manager, so cancelling the caller also cancels it.
     * The track selection started inside onSuccess is not chained into the returned promise. It
     * passes the text track first and the audio track second to setInitialTracks.
     */
    override fun castContent(castRequest: JasperCastRequest, cancellableManager: CancellableManager): Promise<Unit> {
        cancellableManager.add(cancellableManagerProvider.cancelPreviousAndCreate())

        return castService.castContent(castRequest)
            .onSuccess { _ ->
                Promise.all(
                    getInitialTextTrack(),
                    getInitialAudioTrack()
                ).onSuccess { (initialTextTrack, initialAudioTrack) ->
                    castService.setInitialTracks(
                        listOf(
                            initialTextTrack,
                            initialAudioTrack
                        )
                    )
                }
            }
    }

    /**
     * Reads the current mute value once and sends its opposite.
     */
    override fun toggleMute() {
        Promise.from(isMuted).onSuccess { isMuted ->
            castService.setMute(!isMuted)
        }
    }

    /**
     * Jumps 10 s forward, clamped to the duration. For example, progress 95,000 ms with duration
     * 100,000 ms seeks to 100,000 ms, not 105,000 ms.
     */
    override fun skipForward() {
        Promise.from(progressInMs.safeCombine(durationInMs)).onSuccess { (timestamp, duration) ->
            seekTo(
                timestampInMilliseconds = min(timestamp + 10_000L, duration),
                completion = {}
            )
        }
    }

    /**
     * Jumps 10 s back, clamped at zero. For example, 4,000 ms seeks to 0.
     */
    override fun skipBackward() {
        Promise.from(progressInMs).onSuccess { timestamp ->
            seekTo(
                timestampInMilliseconds = max(timestamp - 10_000L, 0L),
                completion = {}
            )
        }
    }

    /**
     * Stays Pending while the receiver item has no destination code or id, and reports an error
     * for a blank id. Otherwise it fetches the item, using English when no playback language is
     * set.
     */
    override val capiContentItem: Publisher<DataState<JasperContentItem, Throwable>> =
        castReceiverContentItem.switchMap { content ->
            content.destinationCode ?: return@switchMap just(DataState.Pending())
            content.id ?: return@switchMap just(DataState.Pending())

            if (content.id.isBlank()) {
                just(DataState.Error(RuntimeException("Missing contentId")))
            } else {
                contentUseCase.fetchContentById(
                    contentId = content.id,
                    destinationCode = content.destinationCode,
                    language = content.playbackLanguage ?: JasperLanguage.EN,
                    null
                )
            }
        }
    /**
     * Waits until the receiver has reported at least one track. On each such emission it
     * re-subscribes to the full track stream and filters it by the stored described-video
     * preference. getInitialAudioTrack uses the result.
     */
    private val audioTracksFromUserSettingsDescribedVideoState = castService.playerTracks.filter{ it.isNotEmpty() }.switchMap {
        val allAudios = castService.playerTracks.audioTracks()
        allAudios.filterDescribedVideo(initialDescribedVideoActive)
    }

    /**
     * Calls completion right after the seek is sent to the cast service. It does not wait for the
     * receiver to reach the new position.
     */
    override fun seekTo(timestampInMilliseconds: Long, completion: () -> Unit) {
        castService.seekTo(timestampInMilliseconds)
        completion()
    }

    /**
     * BUFFERING counts as playing, so a press pauses. ENDED restarts the item from the beginning.
     * Every other state, such as IDLE, LOADING and UNKNOWN, ignores the press.
     */
    override fun playPauseButtonInteraction() {
        Promise.from(castPlayerState).onSuccess { playerState ->
            when (playerState) {
                JasperCastPlayerState.BUFFERING,
                JasperCastPlayerState.PLAYING,
                JasperCastPlayerState.PLAYING_AD -> castService.pause()

                JasperCastPlayerState.PAUSED,
                JasperCastPlayerState.PAUSED_AD -> castService.play()

                JasperCastPlayerState.ENDED -> replayContent()
                else -> {}
            }
        }
    }

    /**
     * Clears the latch before the null checks, so ENDED is dropped even when no request is built.
     * It builds a fresh request for the same id at timestamp 0, using English for any missing
     * language. If buildCastRequest returns null, nothing is cast. Initial tracks are not
     * re-applied here, unlike in castContent.
     */
    override fun replayContent() {
        Promise.from(castReceiverContentItem.safeCombine(configurationUseCase.configuration)).onSuccess { (content, configuration) ->
            lastKnownPlaybackEnded = false
            content.destinationCode ?: return@onSuccess
            content.id ?: return@onSuccess

            val request = castRequestUseCase.buildCastRequest(
                contentId = content.id,
                contentHead = null,
                configuration = configuration,
                forceVOD = false,
                destinationCode = content.destinationCode,
                uiLanguage = content.uiLanguage ?: JasperLanguage.EN,
                playbackLanguage = content.playbackLanguage ?: JasperLanguage.EN,
                seekTimestamp = 0,
                authToken = authenticationUseCase.authToken
            )
            request?.let { castRequest ->
                castService.castContent(castRequest)
            }
        }
    }

    /**
     * Does nothing while captions are UNAVAILABLE. When captions are active it selects the none
     * track; otherwise it selects the first text track. It then stores the opposite of the
     * previous state as the new preference.
     */
    override fun toggleClosedCaptions() {
        Promise.from(castService.closedCaptionsState.safeCombine(castService.playerTracks.textTracks()))
            .onSuccess { (closedCaptionsState, textTracks) ->
                if (closedCaptionsState != JasperClosedCaptionsState.UNAVAILABLE) {
                    val isClosedCaptionsActive = closedCaptionsState == JasperClosedCaptionsState.ACTIVE
                    if (isClosedCaptionsActive) {
                        castService.setTextTrack(JasperPlayerTrack.Text.none)
                    } else {
                        castService.setTextTrack(textTracks.first())
                    }
                    userSettings.closedCaptionsActive = !isClosedCaptionsActive
                }
            }
    }

    /**
     * Applies the first track from the opposite-mode list and saves whether that track is
     * described video as the new preference.
     */
    override fun toggleDescribedVideo() {
        Promise.from(audioTracksFromDescribedVideoState).onSuccess { audioTracks ->
            castService.setAudioTrack(audioTracks.first())
            userSettings.describedVideoActive = audioTracks.first().isDescribedVideo
        }
    }

    override fun playNextContent() {
        castService.playNextContent()
    }

    override fun stopNextContent() {
        castService.stopNextContent()
    }

    override fun skipBreak() {
        castService.skipBreak()
    }

    override fun setActivePlayerId(playerId: String) {
        castService.setActivePlayerId(playerId)
    }

    override fun showCastReceiverSelector(): Promise<Unit> = castService.requestSession()

    override fun endSession() {
        castService.endCurrentSession()
    }

    /**
     * Truncated to whole seconds and emitted as a float, so changes below one second do not emit.
     */
    private val durationInSeconds = durationInMs.map { durationInMs ->
        durationInMs.milliseconds.inWholeSeconds.toFloat()
    }.distinctUntilChanged()

    /**
     * Builds metadata from each content state with an empty string and the duration in seconds.
     * Errors and Pending pass through mapData without a value.
     */
    private val contentMetadataWithoutSchedules = capiContentItem.safeCombine(durationInSeconds)
        .map { (dataState, duration) ->
            dataState.mapData { item -> JasperContentMetadata(item, "", duration) }
        }
        .distinctUntilChanged()
        .shared()

    /**
     * Converts the receiver's live epoch milliseconds to Date and shares the result, so every
     * subscriber to the schedule lookup uses one stream.
     */
    internal val liveDate = castService.liveDateEpoch.map { Date.fromEpochMillis(it) }.shared()

    /**
     * For live content that has a channel, it attaches the schedule matching the receiver's
     * destination code. A schedule without a value keeps the unscheduled metadata. Non-live
     * content, or content without a channel, is emitted as it is.
     */
    override val contentMetadata = contentMetadataWithoutSchedules.switchMapDataState { dataContent ->
        val channel = dataContent.channel
        if (dataContent.isLive && channel != null) {
            // Emits only destination codes that are not null, so the schedule lookup waits until
            // the receiver reports one.
            castReceiverContentItem.filterNotNull { it.destinationCode }.switchMap { destinationCode ->
                scheduleUseCase.liveSchedule(
                    channel = channel,
                    destinationCode = destinationCode,
                    channelCode = dataContent.channelCode,
                    contentId = dataContent.contentId,
                    liveDate = liveDate
                ).map { schedule ->
                    DataState.Data(
                        schedule.value?.let {
                            dataContent.withSchedule(it)
                        } ?: dataContent
                    )
                }
            }
        } else {
            return@switchMapDataState just(DataState.Data(dataContent))
        }
    }.shared()

    /**
     * If captions are off, it resolves to none at once. Otherwise it waits for a non-empty track
     * list and for a caption state other than UNAVAILABLE, then returns the first text track, or
     * none if there is no text track. If captions never become available, the promise keeps
     * waiting.
     */
    private fun getInitialTextTrack(): Promise<JasperPlayerTrack.Text> {
        if (!initialClosedCaptionsActive) {
            JasperLogger.instance.i(TAG, "Start casting with closed captions: false")
            return Promise.resolve(JasperPlayerTrack.Text.none)
        }

        val allTexts = castService.playerTracks.filter { it.isNotEmpty() }.textTracks()
        val waitForClosedCaptionsStateReady = castService.closedCaptionsState
            .filter { it != JasperClosedCaptionsState.UNAVAILABLE }

        return Promise.from(allTexts.safeCombine(waitForClosedCaptionsStateReady))
            .onSuccessReturn { (allTexts, _) ->
                JasperLogger.instance.i(TAG, "Start casting with closed captions: true")
                return@onSuccessReturn Promise.resolve(allTexts.firstOrNull() ?: JasperPlayerTrack.Text.none)
            }
    }

    /**
     * Waits for the preference-filtered audio tracks together with the described-video state. If
     * described video is UNAVAILABLE, it resolves to none. Otherwise it returns the first filtered
     * track, or logs an error and resolves to none if the list is empty.
     */
    private fun getInitialAudioTrack(): Promise<JasperPlayerTrack.Audio> {
        return Promise.from(
            audioTracksFromUserSettingsDescribedVideoState.safeCombine(castService.describedVideoState)
        ).onSuccessReturn { (audioTracks, describedVideoState) ->
            if (describedVideoState == JasperDescribedVideoState.UNAVAILABLE) {
                JasperLogger.instance.i(TAG, "Described video is unavailable, using default audio track")
                return@onSuccessReturn Promise.resolve(JasperPlayerTrack.Audio.none)
            }
            audioTracks.firstOrNull()?.let {
                JasperLogger.instance.i(TAG, "Start casting with described video: ${it.isDescribedVideo}")
                return@onSuccessReturn Promise.resolve(it)
            } ?: run {
                JasperLogger.instance.e(TAG, "Unable to set DV initial state")
                return@onSuccessReturn Promise.resolve(JasperPlayerTrack.Audio.none)
            }
        }
    }
}
