/*
 * Adapts a cast service to the remote-control use case: most of its streams are passed through,
 * and a few are derived here, such as the live-edge flag, the effective player state, the loading
 * and shimmer flags and the content metadata. User commands read the latest values of these
 * streams through one-shot promises, then call the cast service and store the user's track choices
 * in the user settings, which later seed the initial tracks of each new cast. Casting follows a
 * fixed order: the cast request must succeed before the initial text and audio tracks are chosen,
 * and those tracks are only sent once the receiver reports a non-empty track list. Data-privacy
 * messages are sent only while the isCasting publisher given to monitorDataPrivacy reports true,
 * and a shared CancellableManagerProvider scopes each of those sessions.
 */
package ca.zenvazo.jasper.cast.usecase.impl

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.getLiveEdgeThresholdInMillisecondsOrDefault
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyCastMessage
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastExtraAudioTrack
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.dataprivacy.JasperDataPrivacyHelper
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapDataState
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.filterDescribedVideo
import ca.zenvazo.jasper.viewmodels.player.language.getAudioTrack
import ca.zenvazo.jasper.viewmodels.player.language.getTextTrack
import ca.zenvazo.jasper.viewmodels.player.language.textTracks

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

import org.reactivestreams.Publisher

internal class CastRemoteUseCaseImpl(
    private val castService: JasperCastService,
    private val contentUseCase: JasperContentPlaybackContextUseCase,
    private val scheduleUseCase: ScheduleUseCase,
    private val castRequestUseCase: CastRequestUseCase,
    private val configurationUseCase: JasperCastConfigurationUseCase,
    private val authTokenHandler: AuthTokenHandler,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
    uiLanguage: Publisher<JasperUILanguage>
) : JasperCastRemoteUseCase {

    override val activePlayerId = castService.activePlayerId
    override fun setActivePlayerId(playerId: String) = castService.setActivePlayerId(playerId)

    /**
     * Shared so that every consumer observes one upstream subscription, and deduplicated so that
     * repeated identical items do not restart the playback-context fetch that
     * contentPlaybackContext switch-maps from it.
     */
    override val castReceiverContentItem = castService.castContentItem.distinctUntilChanged().shared()

    override val isLive = castService.isLive
    override val isDvrEnabled = castService.isDvrEnabled
    override val progressInMs = castService.progressInMs
    override val durationInMs = castService.durationInMs
    override val castDeviceFriendlyName = castService.castDeviceFriendlyName
    override val closedCaptionsState = castService.closedCaptionsState
    override val describedVideoState = castService.describedVideoState

    // Data privacy handling

    private val cancellableManagerProvider = CancellableManagerProvider()

    // Live edge handling

    private val playbackEnded = castService.isPlaybackEnded

    /**
     * Rebuilt whenever the configuration changes, so a new live-buffer threshold takes effect
     * without resubscribing; the threshold comes from getLiveEdgeThresholdInMillisecondsOrDefault,
     * which is called even when the configuration has no player configuration.
     */
    override val isOnLiveEdge = configurationUseCase.configuration.switchMap { configuration ->
        val bufferThresholdMs = configuration.playerConfiguration
            ?.liveBuffer
            .getLiveEdgeThresholdInMillisecondsOrDefault()
            .toLong()
        // Each combined emission is destructured in the order given here: progress, duration,
        // live, DVR.
        safeCombine(
            progressInMs,
            durationInMs,
            isLive,
            isDvrEnabled
        ).map { (progress, duration, live, dvrEnabled) ->
            // A live stream without DVR is always on the live edge
            if (live && !dvrEnabled) {
                true
            } else {
                // Capping the threshold at the duration keeps short streams from counting as
                // always at the edge. For example, with a 30000 ms threshold, duration 3600000 and
                // progress 3590000 give 10000 < 30000, so the value is true; duration 20000 and
                // progress 0 give 20000 < 20000, so it is false. A zero duration is never on the
                // edge.
                duration > 0L && abs(duration - progress) < min(duration, bufferThresholdMs)
            }
        }
    }.distinctUntilChanged().shared()

    // Player State handling

    override val castPlayerState = safeCombine(
        castService.castPlayerState,
        playbackEnded
    ).map { (state, ended) ->
        if (ended && state == JasperCastPlayerState.IDLE) JasperCastPlayerState.ENDED
        else state
    }.startWith(JasperCastPlayerState.UNKNOWN).distinctUntilChanged().shared()

    /**
     * The expression relies on && binding tighter than ||: the flag is true for LOADING, or for
     * BUFFERING only when it directly follows LOADING. So LOADING to BUFFERING stays loading,
     * while PLAYING to BUFFERING (a mid-playback stall) does not.
     */
    private val castSessionLoading = castPlayerState.withPreviousValue()
        .map { (previousState, latestState) ->
            latestState == JasperCastPlayerState.LOADING
                    || latestState == JasperCastPlayerState.BUFFERING
                    && previousState == JasperCastPlayerState.LOADING
        }
        .distinctUntilChanged()
        .shared()

    override val isCastSessionLoading = castSessionLoading
    /**
     * Decides whether the UI stays hidden before playback starts: PLAYING and PAUSED reveal it,
     * and every other state except BUFFERING hides it.
     */
    override val hidesBeforePlaying = castPlayerState.switchMap {
        when (it) {
            JasperCastPlayerState.PLAYING,
            JasperCastPlayerState.PAUSED -> just(false)

            // While BUFFERING, the hide decision follows the loading flag, so the UI stays hidden
            // for the initial buffering after a load but stays visible for later stalls.
            JasperCastPlayerState.BUFFERING -> isCastSessionLoading
            else -> just(true)
        }
    }.distinctUntilChanged().shared()

    override val castConnectionState = castService.castConnectionState.distinctUntilChanged()
    override val volume = castService.volume
    override val isMuted = castService.isMuted
    /**
     * Derived from the raw connection stream rather than the deduplicated castConnectionState, so
     * it is not deduplicated here.
     */
    override val isDeviceDisconnected = castService.castConnectionState.map {
        it == JasperCastState.DISCONNECTED
    }

    // Ad handling

    override val isAdSessionActive = castService.isAdSessionActive
    override val adBreakTotalNumberOfClips = castService.currentAdBreakTotalNumberOfClips
    override val adBreakClipIndex = castService.currentAdBreakClipIndex
    override val adBreakClipRemainingTimeInMs = castService.currentAdBreakClipRemainingTimeInMs
    override val isBannerAdVisible = castService.isBannerAdVisible
    override val isSkipAdVisible = castService.isSkipAdVisible

    // Track handling

    override val audioTracks = castService.playerTracks.audioTracks()
    override val textTracks = castService.playerTracks.textTracks()
    override val selectedAudioTrack = castService.selectedAudioTrack
    override val selectedTextTrack = castService.selectedTextTrack
    /**
     * Read through a getter so that each access reflects the current stored setting; a missing
     * setting counts as off.
     */
    override val initialClosedCaptionsActive get() = userSettingsUseCase.closedCaptionsActive ?: false
    override val initialDescribedVideoActive get() = userSettingsUseCase.describedVideoActive ?: false

    // Up Next handling

    override val isUpNextActive = castService.upNextItem.map { it.isActive }.distinctUntilChanged()
    override val upNextItem = castService.upNextItem

    // Skip handling

    override val isSkipActive = castService.skipItem.map { it.isActive }.distinctUntilChanged()
    override val skipItem = castService.skipItem

    /**
     * The shimmer placeholder shows only while the session is loading and the item has neither a
     * title nor a series title, so a partly filled item suppresses it.
     */
    override val shouldShowShimmer = safeCombine(
        castService.castContentItem,
        castSessionLoading
    ).map { (castContentItem, isLoading) ->
        castContentItem.title.isBlank() &&
                castContentItem.seriesTitle.isNullOrBlank() &&
                isLoading
    }.distinctUntilChanged().shared()

    /**
     * An empty list is mapped to an empty JasperOptional rather than an empty array, so consumers
     * can treat "no extra tracks" as absent; each track keeps only its language and
     * described-video flag.
     */
    override val extraAudioTracks = castService.extraAudioTracks.map { extraAudioTracks ->
        JasperOptional(
            extraAudioTracks.takeIf { it.isNotEmpty() }
                ?.map { JasperAudioTrack(it.language, it.isDescribedVideo) }
                ?.toTypedArray()
        )
    }

    /**
     * switchMap drops any in-flight fetch when a new distinct content item arrives, so only the
     * latest item's playback context is emitted.
     */
    override val contentPlaybackContext = castReceiverContentItem.switchMap { item ->
        fetchContentPlaybackContext(item)
    }

    // Internal state for described video audio filtering
    private val describedVideoAudioTracks = castService.describedVideoState.switchMap { state ->
        when (state) {
            // When described video is unavailable this stream never emits, so
            // toggleDescribedVideo's promise never resolves and the toggle does nothing.
            JasperDescribedVideoState.UNAVAILABLE -> Publishers.never()
            else -> {
                // The filter receives true when described video is currently off and false when it
                // is on, i.e. the opposite of the current state.
                val isDescribedVideoActive = state == JasperDescribedVideoState.ACTIVE
                castService.playerTracks.audioTracks().filterDescribedVideo(isDescribedVideoActive.not())
            }
        }
    }

    // Content Metadata handling

    override val contentMetadata = run {
        // Whole seconds are truncated, not rounded: 90500 ms becomes 90.0.
        val durationInSeconds = durationInMs.map {
            it.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toFloat()
        }.distinctUntilChanged()
        // The metadata is rebuilt whenever the playback context, duration or UI language changes;
        // currentBitrate is always the empty string here.
        val metadataWithLanguage = safeCombine(
            contentPlaybackContext,
            durationInSeconds,
            uiLanguage
        ).map { (dataState, duration, language) ->
            dataState.mapData { playbackContext ->
                JasperContentMetadata(
                    playbackContext = playbackContext,
                    currentBitrate = "",
                    duration = duration,
                    uiLanguage = language
                )
            }
        }.distinctUntilChanged().shared()
        // Only Data states reach this lambda. Non-live content passes through unchanged, while
        // live content is enriched with the schedule entry matching the current playback position.
        metadataWithLanguage.switchMapDataState { metadata ->
            if (metadata.isLive.not()) {
                just(DataState.Data(metadata))
            } else {
                // The schedule lookup uses the receiver item's destination code and playback
                // language, with null values becoming empty strings, and the brand's live-schedule
                // configuration or DEFAULT when none is set. liveDate is read only when this
                // lambda runs on subscription, after construction has finished.
                safeCombine(castReceiverContentItem, configurationUseCase.configuration).switchMap { (contentItem, provider) ->
                    scheduleUseCase.scheduleBasedOnPlaybackPosition(
                        contentItem.destinationCode.orEmpty(),
                        just(metadata).mapToDataState(),
                        provider.playerConfiguration?.liveSchedule
                            ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT,
                        liveDate,
                        contentItem.playbackLanguage.orEmpty()
                    ).map { scheduleDataState ->
                        val schedule = scheduleDataState.value()?.value
                        // If the schedule is not yet available or empty, the metadata is emitted
                        // without a schedule instead of waiting, so live metadata is never held
                        // back by the schedule call.
                        DataState.Data(schedule?.let { metadata.withSchedule(it) } ?: metadata)
                    }
                }
            }
        }.shared()
    }

    /**
     * The receiver's live date arrives as epoch milliseconds and is converted to an Instant for
     * the schedule lookup; the stream is shared because each live metadata subscription reads it.
     */
    private val liveDate = castService.liveDateEpoch.map { Instant.fromEpochMilliseconds(it) }.shared()

    // Initialization

    override fun castContent(castRequest: JasperCastRequest) = castService.castContent(castRequest).onSuccess {
        // Both track choices are awaited together, so setInitialTracks is called only after the
        // text and audio tracks have both been resolved from a non-empty track list.
        Promise.all(
            fetchTextTracks(),
            fetchAudioTracks()
        ).onSuccess { (initialTextTrack, initialAudioTrack) ->
            JasperLogger.instance.d(
                "CAST",
                "castContent with initial tracks \naudio: $initialAudioTrack \ntext: $initialTextTrack \n"
            )
            // The list order is text first, then audio, matching the destructuring order of the
            // Promise.all results.
            castService.setInitialTracks(listOf(initialTextTrack, initialAudioTrack))
        }
    }.onError {
        // A failed cast request is only logged; no initial tracks are sent in that case.
        JasperLogger.instance.e("CAST", "castContent error: ${it.message}")
    }

    // Playback Controls Management

    override fun endSession() = castService.endCurrentSession()
    /**
     * Restarts the current receiver item from the beginning using one snapshot of the item and the
     * configuration. Nothing happens if the item lacks a destination code or an id, or if
     * buildCastRequest returns null.
     */
    override fun replayContent() {
        Promise.from(safeCombine(
            castReceiverContentItem,
            configurationUseCase.configuration
        )).onSuccess { (contentItem, provider) ->
            contentItem.destinationCode?.let { destinationCode ->
                if (contentItem.id != null) {
                    // The request is always built as non-live, starting at 0 ms, with English
                    // fallbacks for a missing UI or playback language and the auth token value
                    // held at this moment.
                    castRequestUseCase.buildCastRequest(
                        contentId = contentItem.id!!,
                        location = null,
                        configuration = provider,
                        isLive = false,
                        destinationCode = destinationCode,
                        uiLanguage = contentItem.uiLanguage ?: JasperUILanguage.EN,
                        playbackLanguage = contentItem.playbackLanguage ?: "en",
                        startTimeInMs = 0,
                        authToken = authTokenHandler.authTokenDataState.currentValue()
                    )?.let { castService.castContent(it) }
                        ?.onSuccess {
                            // The same initial-track step as castContent is repeated, so a
                            // replayed item also gets the user's preferred tracks.
                            Promise.all(
                                fetchTextTracks(),
                                fetchAudioTracks()
                            ).onSuccess { (initialTextTrack, initialAudioTrack) ->
                                castService.setInitialTracks(listOf(initialTextTrack, initialAudioTrack))
                            }
                        }?.onError {
                            JasperLogger.instance.e("CAST", "castContent error: ${it.message}")
                        }
                }
            }
        }
    }

    override fun playPauseButtonInteraction() {
        // Reads the current effective player state once. BUFFERING counts as playing, so a press
        // during buffering pauses; states not listed, such as IDLE or UNKNOWN, are ignored.
        Promise.from(castPlayerState).onSuccess { state ->
            when (state) {
                JasperCastPlayerState.PLAYING,
                JasperCastPlayerState.BUFFERING,
                JasperCastPlayerState.PLAYING_AD -> castService.pause()

                JasperCastPlayerState.PAUSED,
                JasperCastPlayerState.PAUSED_AD -> castService.play()

                // ENDED exists only through the derived castPlayerState (IDLE plus ended
                // playback), so pressing play after the end starts a full replay request instead
                // of a plain play call.
                JasperCastPlayerState.ENDED -> replayContent()
                else -> Unit
            }
        }
    }

    override fun setVolume(volume: Int) = castService.setVolume(volume)

    override fun toggleMute() {
        Promise.from(isMuted).onSuccess { castService.setMute(!it) }
    }

    /**
     * The completion callback runs right after castService.seekTo is called, without waiting for
     * any result that call returns.
     */
    override fun seekTo(
        timestampInMilliseconds: Long,
        completion: () -> Unit
    ) = castService.seekTo(timestampInMilliseconds).also {
        completion()
    }

    override fun seekToLiveEdge() = castService.seekToLiveEdge()

    override fun showCastReceiverSelector(): Promise<Unit> {
        return castService.requestSession()
    }

    /**
     * Audio and text choices are also stored in the user settings, which fetchTextTracks and
     * fetchAudioTracks later read to choose the initial tracks of the next cast.
     */
    override fun setActiveTrack(track: JasperPlayerTrack) {
        when (track) {
            is JasperPlayerTrack.Audio -> {
                castService.setAudioTrack(track)
                userSettingsUseCase.describedVideoActive = track.isDescribedVideo
                userSettingsUseCase.audioLanguage = track.language
            }

            is JasperPlayerTrack.ExtraAudio -> {
                // Extra audio tracks are sent to the receiver as a JSON string holding only the
                // language and the described-video flag.
                val json = Json.encodeToString(
                    JasperCastExtraAudioTrack.serializer(),
                    JasperCastExtraAudioTrack(
                        language = track.language,
                        isDescribedVideo = track.isDescribedVideo
                    )
                )
                castService.setExtraAudioTrack(json)
                userSettingsUseCase.describedVideoActive = track.isDescribedVideo
                userSettingsUseCase.audioLanguage = track.language
            }

            is JasperPlayerTrack.Text -> {
                castService.setTextTrack(track)
                userSettingsUseCase.textLanguage = track.language
                // Choosing the "none" text track records captions as off; any other text track
                // records them as on.
                userSettingsUseCase.closedCaptionsActive = track != JasperPlayerTrack.Text.none
            }

            // The receiver picks the video rendition itself.
            is JasperPlayerTrack.Video -> Unit
        }
    }

    // Up Next Controls Management

    override fun playNextContent() = castService.playNextContent()

    override fun stopNextContent() = castService.stopNextContent()

    // Skip Controls Management

    override fun skipForward() {
        // Skips forward 10 seconds, clamped to the duration: progress 55000 with duration 60000
        // seeks to 60000.
        Promise
            .from(safeCombine(progressInMs, durationInMs))
            .onSuccess { (progressInMs, durationInMs) ->
                seekTo(
                    timestampInMilliseconds = min(
                        progressInMs + (10 * 1000L),
                        durationInMs
                    )
                ) { }
            }
    }

    override fun skipBackward() {
        // Skips back 10 seconds, clamped at zero: progress 4000 seeks to max(-6000, 0) = 0.
        Promise.from(progressInMs).onSuccess {
            seekTo(
                timestampInMilliseconds = max(
                    it - (10 * 1000L),
                    0L
                )
            ) { }
        }
    }

    // Ad Controls Management

    override fun dismissBannerAd() = castService.dismissBannerAd()
    override fun skipAd() = castService.skipAd()
    override fun skipBreak() = castService.skipBreak()
    override val adBreaks get() = castService.adBreaks

    // Accessibility Controls Management

    override fun toggleClosedCaptions() {
        // The caption state and the receiver's text tracks are read together; when the state is
        // UNAVAILABLE the whole toggle does nothing.
        Promise.from(safeCombine(castService.closedCaptionsState, castService.playerTracks.textTracks()))
            .onSuccess { (state, textTracks) ->
                if (state != JasperClosedCaptionsState.UNAVAILABLE) {
                    // An ACTIVE state turns captions off by selecting the "none" text track; any
                    // other available state turns them on.
                    val wasActive = state == JasperClosedCaptionsState.ACTIVE
                    if (wasActive) {
                        castService.setTextTrack(JasperPlayerTrack.Text.none)
                        userSettingsUseCase.textLanguage = JasperPlayerTrack.Text.none.language
                    } else {
                        // Captions are turned on with the first text track in the list; with an
                        // empty list no track is sent.
                        textTracks.firstOrNull()?.let { track ->
                            castService.setTextTrack(track)
                            userSettingsUseCase.textLanguage = track.language
                        }
                    }
                    // The stored caption flag always takes the opposite of the previous state,
                    // whichever branch ran.
                    userSettingsUseCase.closedCaptionsActive = wasActive.not()
                }
            }
    }

    override fun toggleDescribedVideo() {
        // Takes one value from the filtered audio tracks and selects the first one, then stores
        // its described-video flag and language as the user's preference.
        Promise
            .from(describedVideoAudioTracks)
            .onSuccess {
                it.firstOrNull()?.let { audioTrack ->
                    castService.setAudioTrack(audioTrack)
                    userSettingsUseCase.describedVideoActive = audioTrack.isDescribedVideo
                    userSettingsUseCase.audioLanguage = audioTrack.language
                }
            }
    }

    // Utilities

    override fun monitorDataPrivacy(
        isCasting: Publisher<Boolean>,
        cancellableManager: CancellableManager
    ) {
        // Registering the provider with the caller's manager means cancelling that manager also
        // cancels whichever privacy subscription the provider currently owns.
        cancellableManager.add(cancellableManagerProvider)
        Promise.from(isCasting.filter { it }, cancellableManager).onSuccess {
            // Any earlier privacy subscription is cancelled before a new manager is created, so
            // only one subscription sends privacy messages at a time.
            val manager = cancellableManagerProvider.cancelPreviousAndCreate()

            subscribeDataPrivacy(manager)

            // The stop listener is set up only after casting has started, so the manager is
            // cancelled by the first false value that follows the true value.
            Promise.from(isCasting.filter { !it }, cancellableManager).onSuccess {
                manager.cancel()
            }
        }
    }

    // Private Methods

    private fun fetchTextTracks() = Promise
        .from(
            castService
                .playerTracks
                .filter { it.isNotEmpty() }
                .textTracks()
        )
        .onSuccessReturn { textTracks ->
            Promise.resolve(
                textTracks.getTextTrack(
                    isTextTrackActive = initialClosedCaptionsActive,
                    userSettings = userSettingsUseCase
                )
            )
        }

    /**
     * The audio track is chosen from the non-empty receiver track list using the stored
     * described-video preference, with surround sound always off; the choice is logged before it
     * resolves.
     */
    private fun fetchAudioTracks() = Promise
        .from(
            castService
                .playerTracks
                .filter { it.isNotEmpty() }
                .audioTracks()
        )
        .onSuccessReturn { audioTracks ->
            audioTracks.getAudioTrack(
                isDescribedVideo = initialDescribedVideoActive,
                isSurroundSound = false,
                userSettings = userSettingsUseCase
            ).also {
                JasperLogger.instance.d("CAST", "Audio Track Sent: $it")
            }.let {
                Promise.resolve(it)
            }
        }


    /**
     * Every configuration emitted while the manager is active is completed with default values,
     * serialized to JSON and sent to the receiver, using the same manager for the send.
     */
    private fun subscribeDataPrivacy(cancellableManager: CancellableManager) {
        dataPrivacy.subscribe(cancellableManager) { configuration ->
            JasperDataPrivacyHelper.setDefaultValuesForNulls(configuration).let {
                // The message carries only the four consent categories: personalization,
                // analytics, advertising and geolocation.
                Json.encodeToString(
                    JasperDataPrivacyCastMessage.serializer(),
                    JasperDataPrivacyCastMessage(
                        personalization = it.personalization,
                        analytics = it.analytics,
                        advertising = it.advertising,
                        geolocation = it.geolocation
                    )
                ).also { message ->
                    castService
                        .setDataPrivacy(message, cancellableManager)
                        .onSuccess {
                            JasperLogger.instance.d("CAST", "setDataPrivacy successful with message: $message")
                        }
                        .onError {
                            JasperLogger.instance.e("CAST", "setDataPrivacy error: ${it.message}")
                        }
                }
            }
        }
    }

    /**
     * Fetches the playback context for a receiver item, using its destination code as the brand
     * (empty when absent). An item with no id yields Pending rather than an error.
     */
    private fun fetchContentPlaybackContext(
        content: JasperCastContentItem
    ): Publisher<DataState<JasperContentPlaybackContext, Throwable>> =
        (content.destinationCode ?: "").let { brand ->
            content.id?.let { contentId ->
                if (contentId.isNotBlank().not()) {
                    // A blank id, such as "  ", produces an Error state and no fetch is made.
                    just(DataState.Error(RuntimeException("Missing contentId")))
                } else {
                    contentUseCase.fetchPlaybackContextById(
                        contentId,
                        brand,
                        content.playbackLanguage ?: "en",
                        null
                    )
                }
            } ?: just(DataState.Pending())
        }
}
