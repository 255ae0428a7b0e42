/*
 * Exposes a Chromecast-style remote-control surface over a cast service: most receiver streams
 * pass straight through, some are derived, and user commands are turned into service calls.
 * Receiver state drives derived streams: player state becomes an ENDED-aware state, then a loading
 * flag, then a shimmer flag, while the receiver's content item drives a content lookup,
 * duration-enriched metadata and, for live items, a schedule lookup. Starting or replaying content
 * casts a request, then waits for a non-empty track list and sends initial text and audio tracks
 * chosen from user settings. Track changes made through this class are written back to the user
 * settings so later sessions start from the same choice.
 */
package ca.zenvazo.jasper.cast.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperScheduleUseCase
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyCastMessage
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.cast.JasperCastRequestUseCase
import ca.zenvazo.jasper.dataprivacy.JasperDataPrivacyHelper
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.switchMapDataState
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.filterDescribedVideo
import ca.zenvazo.jasper.viewmodels.player.language.getAudioTrack
import ca.zenvazo.jasper.viewmodels.player.language.getTextTrack
import ca.zenvazo.jasper.viewmodels.player.language.textTracks

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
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
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

/**
 * Several derived publishers are marked shared so that their upstream work, such as content and
 * schedule fetches, runs once for all subscribers instead of once per subscriber.
 */
class JasperCastRemoteUseCaseImpl(
    private val castService: JasperCastService,
    private val contentUseCase: JasperContentUseCase,
    private val scheduleUseCase: JasperScheduleUseCase,
    private val castRequestUseCase: JasperCastRequestUseCase,
    private val configurationUseCase: JasperCastConfigurationUseCase,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
    uiLanguage: Publisher<JasperLanguage>,
    private val deviceId: String?
) : JasperCastRemoteUseCase {
    override val activePlayerId = castService.activePlayerId
    /**
     * Repeated identical content items are dropped before sharing, so content and schedule lookups
     * downstream are not re-run when the receiver re-reports the same item.
     */
    override val castReceiverContentItem = castService.castContentItem.distinctUntilChanged().shared()
    override val isLive = castService.isLive
    override val castDeviceFriendlyName = castService.castDeviceFriendlyName
    override val progressInMs = castService.progressInMs
    override val durationInMs = castService.durationInMs
    override val closedCaptionsState = castService.closedCaptionsState
    override val describedVideoState = castService.describedVideoState

    private val cancellableManagerProvider = CancellableManagerProvider()

    /**
     * The first value is UNKNOWN until the receiver reports a state, and repeats are suppressed
     * after the ENDED mapping, so IDLE followed by IDLE with playback ended yields a single ENDED.
     */
    override val castPlayerState =
        castService
            .castPlayerState
            .safeCombine(castService.isPlaybackEnded)
            .map { (playerState, playbackEnded) ->
                // An IDLE receiver whose playback has ended is reported as ENDED.
                if (playbackEnded && playerState == JasperCastPlayerState.IDLE) {
                    JasperCastPlayerState.ENDED
                } else {
                    playerState
                }
            }
            .startWith(JasperCastPlayerState.UNKNOWN)
            .distinctUntilChanged()
            .shared()

    /**
     * Loading covers LOADING itself and the BUFFERING that directly follows it. For example,
     * LOADING then BUFFERING gives true, while PLAYING then BUFFERING gives false, so buffering
     * during playback does not look like a session load.
     */
    override val isCastSessionLoading = castPlayerState
        .withPreviousValue()
        .map { (previousPlayerState, currentPlayerState) ->
            currentPlayerState == JasperCastPlayerState.LOADING || (currentPlayerState == JasperCastPlayerState.BUFFERING && previousPlayerState == JasperCastPlayerState.LOADING)
        }
        .distinctUntilChanged()

    override val castConnectionState = castService
        .castConnectionState
        .distinctUntilChanged()

    override val isMuted = castService.isMuted

    /**
     * Maps the raw connection state without the duplicate filter used for castConnectionState, so
     * repeated DISCONNECTED reports each emit true.
     */
    override val isDeviceDisconnected = castService.castConnectionState.map { it == JasperCastState.DISCONNECTED }

    override val isAdSessionActive: Publisher<Boolean> = castService.isAdSessionActive
    override val adBreakClipIndex: Publisher<Int> = castService.currentAdBreakClipIndex
    override val adBreakClipRemainingTimeInMs: Publisher<Long> =
        castService.currentAdBreakClipRemainingTimeInMs
    override val adBreakTotalNumberOfClips = castService.currentAdBreakTotalNumberOfClips

    override val adBreaks: Publisher<List<JasperAdBreak>>
        get() = castService.adBreaks

    override val audioTracks = castService.playerTracks.audioTracks()
    override val textTracks = castService.playerTracks.textTracks()

    override val selectedAudioTrack = castService.selectedAudioTrack
    override val selectedTextTrack = castService.selectedTextTrack

    override val isUpNextActive = castService
        .upNextItem
        .map { it.isActive }
        .distinctUntilChanged()
    override val upNextItem = castService.upNextItem

    override val isSkipActive = castService
        .skipItem
        .map { it.isActive }
        .distinctUntilChanged()
    override val skipItem = castService.skipItem

    /**
     * The shimmer shows only while the session is loading and the receiver item has neither a
     * title nor a series title. A loading item titled "" with seriesTitle null gives true, and the
     * same item with any non-blank series title gives false.
     */
    override val shouldShowShimmer = castService
        .castContentItem
        .safeCombine(isCastSessionLoading)
        .map { (castContentItem, isLoading) ->
            castContentItem.title.isBlank()
                && castContentItem.seriesTitle.isNullOrBlank()
                && isLoading
        }
        .distinctUntilChanged()
        .shared()

    /**
     * Holds the audio tracks that describedVideoToggle switches to. When described video is
     * UNAVAILABLE this emits nothing, so a toggle has no track to apply. Otherwise the filter flag
     * is true whenever the current state is not ACTIVE, so the list depends on whether described
     * video is currently on.
     */
    private val describedVideoAudioTracks: Publisher<List<JasperPlayerTrack.Audio>> = castService.describedVideoState.switchMap {
        when (it) {
            // `Publishers.never()` keeps the toggle from acting at all, rather than emitting an
            // empty list.
            JasperDescribedVideoState.UNAVAILABLE -> Publishers.never()
            else -> castService.playerTracks.audioTracks().filterDescribedVideo(it != JasperDescribedVideoState.ACTIVE)
        }
    }

    /**
     * A missing destination code or id leaves the state Pending rather than failing, because the
     * receiver may not have reported them yet. An id that is present but blank is treated as an
     * error.
     */
    override val capiContentItem = castReceiverContentItem.switchMap { castContentItem ->
        val destinationCode = castContentItem.destinationCode ?: return@switchMap just(DataState.Pending())
        val itemId = castContentItem.id ?: return@switchMap just(DataState.Pending())
        if (itemId.isBlank()) {
            just(DataState.Error(RuntimeException("Missing contentId")))
        } else {
            contentUseCase.fetchContentById(
                itemId,
                destinationCode,
                null
            )
        }
    }

    /**
     * Whole seconds are kept, so 90500 ms becomes 90.0. The duplicate filter then keeps sub-second
     * duration updates from re-emitting metadata.
     */
    private val durationInSeconds = durationInMs
        .map { it.milliseconds.inWholeSeconds.toFloat() }
        .distinctUntilChanged()

    /**
     * Combines the fetched item with the rounded duration and UI language. Any change in one of
     * the three rebuilds the metadata, while the item's DataState (pending, error, data) is
     * preserved by mapData.
     */
    private val contentItemWithDuration = capiContentItem
        .safeCombine(durationInSeconds, uiLanguage)
        .map { (capiContentItem, duration, uiLanguage) ->
            capiContentItem.mapData {
                // formattedDuration is left empty here; only the numeric duration is supplied.
                JasperContentMetadata(
                    contentItem = it,
                    formattedDuration = "",
                    durationInSeconds = duration,
                    uiLanguage = uiLanguage
                )
            }
        }
        .distinctUntilChanged()
        .shared()

    /**
     * The receiver reports the live position as epoch milliseconds. It is converted once and
     * shared, because the schedule lookup consumes it as a stream for its current time.
     */
    private val liveDate: Publisher<Instant> = castService
        .liveDateEpoch
        .map { Instant.fromEpochMilliseconds(it) }
        .shared()

    /**
     * Items that are not live, or live items without a channel, are returned unchanged. Live items
     * are re-fetched against the schedule whenever the receiver's destination code or the
     * configuration changes.
     */
    override val contentMetadata = contentItemWithDuration.switchMapDataState { contentMetadata ->
        if (!contentMetadata.isLive) {
            return@switchMapDataState just(DataState.Data(contentMetadata))
        }

        val currentLiveChannel = contentMetadata.channel ?: return@switchMapDataState just(DataState.Data(contentMetadata))

        // Only receiver items with a destination code pass, and that code is what is destructured
        // below alongside the configuration.
        castReceiverContentItem
            .filterNotNull { it.destinationCode }
            .safeCombine(configurationUseCase.configuration)
            .switchMap { (destinationCode, configuration) ->
                scheduleUseCase
                    .fetchLiveSchedule(
                        brandChannel = currentLiveChannel,
                        destinationCode = destinationCode,
                        channelCode = contentMetadata.channelCode,
                        contentId = contentMetadata.contentId,
                        currentTime = liveDate,
                        liveScheduleConfiguration = configuration
                            .playerConfiguration
                            ?.liveSchedule
                            ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT
                    )
                    .map { liveSchedule ->
                        DataState.Data(
                            data = liveSchedule.value?.let {
                                // When the schedule lookup has no value, the metadata is emitted
                                // without a schedule instead of as an error or pending state.
                                contentMetadata.withSchedule(it)
                            } ?: contentMetadata
                        )
                    }
            }
    }.shared()

    /**
     * Each call cancels the scope of the previous call, so only one data privacy subscription
     * exists per instance. The new scope is also added to the caller's manager, so it ends when
     * the caller's scope ends.
     */
    override fun castContent(
        castRequest: JasperCastRequest,
        cancellableManager: CancellableManager
    ): Promise<Unit> {
        val scopedCancellable = cancellableManagerProvider.cancelPreviousAndCreate()
        cancellableManager.add(scopedCancellable)
        subscribeToDataPrivacy(scopedCancellable)
        // Initial tracks are sent only after the cast request succeeds, and only once both the
        // text and audio choices have resolved. If either never resolves, no tracks are sent.
        return castService.castContent(castRequest)
            .onSuccess { _ ->
                Promise.all(
                    getInitialTextTrack(),
                    getInitialAudioTrack()
                )
                    .onSuccess { (text, audio) ->
                        castService.setInitialTracks(
                            listOf(
                                text,
                                audio
                            )
                        )
                    }
            }
    }

    // Sends the data privacy message to the receiver whenever the configuration changes.
    private fun subscribeToDataPrivacy(cancellableManager: CancellableManager) {
        dataPrivacy.subscribe(
            cancellableManager = cancellableManager
        ) { dataPrivacyConfig ->
            val jasperConfiguration = JasperDataPrivacyHelper.setDefaultValuesForNulls(dataPrivacyConfig)
            // Nulls in the configuration are replaced with defaults before encoding, so the
            // receiver gets every consent flag together with the device id.
            val dataPrivacyMessageJson = Json.encodeToString(
                JasperDataPrivacyCastMessage.serializer(),
                JasperDataPrivacyCastMessage(
                    deviceId = deviceId,
                    personalization = jasperConfiguration.personalization,
                    analytics = jasperConfiguration.analytics,
                    advertising = jasperConfiguration.advertising,
                    geolocation = jasperConfiguration.geolocation
                )
            )
            // The same scope that owns the subscription is passed on, so sending stops when
            // castContent is called again.
            castService.setDataPrivacy(
                dataPrivacyMessageJson,
                cancellableManager
            )
        }
    }

    /**
     * Empty track lists are skipped so the choice is made only once the receiver has published
     * tracks. Described video is requested only when it is available and the user setting is on;
     * otherwise audio selection proceeds with it off.
     */
    private fun getInitialAudioTrack(): Promise<JasperPlayerTrack.Audio> =
        Promise.from(
            castService
                .playerTracks
                .filter { playerTracks ->
                    playerTracks.isNotEmpty()
                }
                .audioTracks()
                .safeCombine(castService.describedVideoState)
        ).onSuccessReturn { (audioTracks, describedVideoState) ->
            val isDescribedVideoAvailable = describedVideoState != JasperDescribedVideoState.UNAVAILABLE
            val activateDescribedVideo =
                if (isDescribedVideoAvailable) {
                    initialDescribedVideoActive
                } else {
                    JasperLogger.instance.d("CAST", "Described Video is unavailable")
                    false
                }

            val audioTrackSent = getAudioTrack(
                audioTracks = audioTracks,
                describedVideoActive = activateDescribedVideo,
                isDownloadsMode = false,
                userSettings = userSettingsUseCase
            )
            JasperLogger.instance.d("CAST", "Audio Track Sent: $audioTrackSent")
            Promise.resolve(audioTrackSent)
        }

    /**
     * Mirrors the audio path: it waits for a non-empty track list and enables captions only when
     * they are available and the user setting is on.
     */
    private fun getInitialTextTrack(): Promise<JasperPlayerTrack.Text> =
        Promise.from(
            castService
                .playerTracks
                .filter { playerTracks ->
                    playerTracks.isNotEmpty()
                }
                .textTracks()
                .safeCombine(castService.closedCaptionsState)
        ).onSuccessReturn { (textTracks, closedCaptionsState) ->
            val isCcAvailable = closedCaptionsState != JasperClosedCaptionsState.UNAVAILABLE
            val activateClosedCaptions =
                if (isCcAvailable) {
                    initialClosedCaptionsActive
                } else {
                    JasperLogger.instance.d("CAST", "Closed Captions is unavailable")
                    false
                }
            val textTrackSent = getTextTrack(
                textTracks = textTracks,
                isClosedCaptionsActive = activateClosedCaptions,
                userSettings = userSettingsUseCase
            )
            JasperLogger.instance.d("CAST", "Text Track Sent: $textTrackSent")
            Promise.resolve(textTrackSent)
        }

    override fun endSession() {
        castService.endCurrentSession()
    }

    /**
     * A null user setting counts as off.
     */
    override val initialClosedCaptionsActive: Boolean
        get() = userSettingsUseCase.closedCaptionsActive == true

    override val initialDescribedVideoActive: Boolean
        get() = userSettingsUseCase.describedVideoActive == true

    override fun playNextContent() {
        castService.playNextContent()
    }

    /**
     * Acts on the current player state. Buffering counts as playing, so it pauses. ENDED restarts
     * the content from the beginning, and any other state, including UNKNOWN and LOADING, is
     * ignored.
     */
    override fun playPauseButtonInteraction() {
        Promise.from(castPlayerState).onSuccess {
            when (it) {
                JasperCastPlayerState.BUFFERING,
                JasperCastPlayerState.PLAYING,
                JasperCastPlayerState.PLAYING_AD -> castService.pause()
                JasperCastPlayerState.PAUSED,
                JasperCastPlayerState.PAUSED_AD -> castService.play()
                JasperCastPlayerState.ENDED -> replayContent()
                else -> { // do nothing
                }
            }
        }
    }

    /**
     * Rebuilds a cast request for the receiver's current item, starting at 0 ms and falling back
     * to EN for missing languages. Nothing happens if the destination code or id is missing, or if
     * buildCastRequest returns null. After casting, initial tracks are sent the same way as in
     * castContent.
     */
    override fun replayContent() {
        Promise
            .from(
                castReceiverContentItem.safeCombine(
                    configurationUseCase.configuration
                )
            )
            .onSuccess { (castContentItem, config) ->
                val destinationCode = castContentItem.destinationCode ?: return@onSuccess
                val id = castContentItem.id ?: return@onSuccess
                castRequestUseCase.buildCastRequest(
                    contentId = id,
                    partnerId = null,
                    configuration = config,
                    isDownloadsMode = false,
                    destinationCode = destinationCode,
                    uiLanguage = castContentItem.uiLanguage ?: JasperLanguage.EN,
                    playbackLanguage = castContentItem.playbackLanguage ?: JasperLanguage.EN,
                    startTimeInMs = 0,
                    authToken = authenticationUseCase.authToken,
                )?.let {
                    castService
                        .castContent(it)
                        .onSuccess {
                            Promise.all(
                                getInitialTextTrack(),
                                getInitialAudioTrack()
                            )
                                .onSuccess { (text, audio) ->
                                    castService.setInitialTracks(
                                        listOf(
                                            text,
                                            audio
                                        )
                                    )
                                }
                        }
                }
            }
    }

    /**
     * completion runs as soon as the seek is issued; it does not wait for the receiver to reach
     * the new position.
     */
    override fun seekTo(timestampInMilliseconds: Long, completion: () -> Unit) {
        castService.seekTo(timestampInMilliseconds)
        completion()
    }

    override fun setActivePlayerId(playerId: String) {
        castService.setActivePlayerId(playerId)
    }

    /**
     * Besides switching the receiver track, the choice is saved to user settings. The next cast
     * session's initial tracks, chosen from those settings, therefore follow the user's last pick.
     */
    override fun setActiveTrack(track: JasperPlayerTrack) {
        when (track) {
            is JasperPlayerTrack.Audio -> {
                castService.setAudioTrack(track)
                userSettingsUseCase.describedVideoActive = track.isDescribedVideo
                userSettingsUseCase.audioLanguage = track.language
            }

            is JasperPlayerTrack.Text -> {
                castService.setTextTrack(track)
                userSettingsUseCase.textLanguage = track.language
                // Captions count as on for any text track except `none`.
                userSettingsUseCase.closedCaptionsActive = track != JasperPlayerTrack.Text.none
            }
        }
    }

    override fun showCastReceiverSelector() = castService.requestSession()

    /**
     * Jumps back 10 seconds and clamps at zero: a progress of 4000 ms gives -6000 ms, so the seek
     * goes to 0.
     */
    override fun skipBackward() {
        val bufferInMs = 10000L
        Promise
            .from(progressInMs)
            .onSuccess { progressInMs ->
                val backwardTime = progressInMs - bufferInMs
                val position = if (backwardTime > 0) backwardTime else 0L
                seekTo(position) {}
            }
    }

    override fun skipBreak() {
        castService.skipBreak()
    }

    /**
     * Jumps ahead 10 seconds and clamps at the duration: a progress of 55000 ms with a duration of
     * 60000 ms gives 65000 ms, so the seek goes to 60000.
     */
    override fun skipForward() {
        val bufferInMs = 10000L

        Promise
            .from(progressInMs.safeCombine(durationInMs))
            .onSuccess { (progressInMs, durationInMs) ->
                val forwardTime = progressInMs + bufferInMs
                val position = if (forwardTime < durationInMs) {
                    forwardTime
                } else {
                    durationInMs
                }
                seekTo(position) {}
            }
    }

    override fun stopNextContent() {
        castService.stopNextContent()
    }

    /**
     * Does nothing when captions are UNAVAILABLE. When captions are ACTIVE it selects the `none`
     * track. Otherwise it selects the first text track, and if the list is empty no track is sent,
     * although the setting is still flipped to on.
     */
    override fun toggleClosedCaptions() {
        Promise.from(
            castService
                .closedCaptionsState
                .safeCombine(
                    castService
                        .playerTracks
                        .textTracks()
                )
        ).onSuccess { (closedCaptionsState, textTracks) ->
            if (closedCaptionsState != JasperClosedCaptionsState.UNAVAILABLE) {
                // Any available state other than ACTIVE is treated as off, so the toggle turns
                // captions on.
                val isActive = closedCaptionsState == JasperClosedCaptionsState.ACTIVE

                if (isActive) {
                    castService.setTextTrack(JasperPlayerTrack.Text.none)
                    userSettingsUseCase.setTextLanguage(
                        JasperPlayerTrack.Text.none.language
                    )
                } else {
                    textTracks
                        .firstOrNull()
                        ?.let { textTrack ->
                            castService.setTextTrack(textTrack)
                            userSettingsUseCase.textLanguage = textTrack.language
                        }
                }

                // The saved setting is the inverse of the state read before the toggle, not of the
                // track actually applied.
                userSettingsUseCase.closedCaptionsActive = !isActive
            }
        }
    }

    /**
     * Applies the first track of the described-video-filtered list and saves its described-video
     * flag and language. An empty list changes nothing.
     */
    override fun toggleDescribedVideo() {
        Promise.from(describedVideoAudioTracks)
            .onSuccess { audioTracks ->
                audioTracks
                    .firstOrNull()
                    ?.let { audioTrack ->
                        castService.setAudioTrack(audioTrack)
                        userSettingsUseCase.describedVideoActive = audioTrack.isDescribedVideo
                        userSettingsUseCase.audioLanguage = audioTrack.language
                    }
            }
    }

    /**
     * Reads the current mute state once and sends its inverse.
     */
    override fun toggleMute() {
        Promise
            .from(isMuted)
            .onSuccess { isMuted ->
                castService.setMute(!isMuted)
            }
    }

    companion object
}
