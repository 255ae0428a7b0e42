/*
 * Turns player-overlay control events (taps, scrubs, seeks and toggles) into calls on the player
 * engine, the persisted user settings, the cast use case, the overlay panel actions and the
 * interaction monitor used for reporting. Handlers that depend on current state take a one-shot
 * Promise from a publisher (open panel, player state, tracks, fullscreen, metadata), scoped to the
 * shared cancellableManager, and act in onSuccess, so the effect is asynchronous and waits for the
 * first value. Panel buttons share one toggle rule: if their panel is already open they close it
 * and report a Close interaction, otherwise they open it, report an Open interaction and emit an
 * overlay-interaction event. Setting changes go to the engine and are mirrored into
 * userSettingsUseCase.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.filterDescribedVideo
import ca.zenvazo.jasper.viewmodels.player.language.textTracks
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * currentlyOpenedPanel, shouldPlayWhenResuming and the engine publishers are only sampled for one
 * value per call; overlayEventPublisher is written directly, and since it is a BehaviorSubject its
 * latest event stays visible to later subscribers.
 */
class ControlActionDelegateImpl(
    private val playerEngine: KorePlayerEngine,
    private val userInteractionMonitor: UserInteractionMonitor,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions,
    private val focusDelegate: JasperFocusDelegate,
    private val overlayEventPublisher: BehaviorSubject<JasperPlayerOverlayEvent>,
    private val shouldPlayWhenResuming: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : JasperControlActionDelegate {

    /**
     * Several tap handlers call this or onPlayerInteraction first, so one tap can produce two
     * monitor reports: the generic Overlay or Player one and a specific one.
     */
    override fun onOverlayInteraction() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Overlay)
        overlayEventPublisher.value = JasperPlayerOverlayEvent.OVERLAY_INTERACTION
    }

    override fun onPlayerInteraction() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Player)
        overlayEventPublisher.value = JasperPlayerOverlayEvent.PLAYER_INTERACTION
    }

    /**
     * Scrub start and end are only reported to the monitor; the actual position change happens
     * through onSeek.
     */
    override fun onScrubFinished(timestamp: Duration) {
        userInteractionMonitor.onUserInteraction(
            UserInteractionFactory.endScrubbing(
                timestamp
            )
        )
    }

    override fun onScrubStarted(timestamp: Duration) {
        userInteractionMonitor.onUserInteraction(
            UserInteractionFactory.startScrubbing(
                timestamp
            )
        )
    }

    /**
     * The Long is narrowed with toInt, so timestamps must stay within Int range, at most
     * 2,147,483,647 ms (about 24.8 days).
     */
    override fun onSeek(timestampInMilliseconds: Long, completion: (() -> Unit)?) {
        playerEngine.seekTo(timestampInMilliseconds.toInt()) {
            completion?.invoke()
            // Runs only after the engine signals the seek is done: the caller's completion runs
            // first, then the player state is read once, and if playback had ENDED (for example a
            // seek back from the end) play() restarts it.
            Promise.from(playerEngine.playerState, cancellableManager)
                .onSuccess { playerState ->
                    if (playerState == JasperPlayerState.ENDED) {
                        playerEngine.play()
                    }
                }
        }
    }

    /**
     * Paired with onSeekStarted, which pauses; playback resumes only if the first value of
     * shouldPlayWhenResuming is true, otherwise the player stays paused.
     */
    override fun onSeekFinished() {
        Promise.from(shouldPlayWhenResuming, cancellableManager).onSuccess { shouldResume ->
            if (shouldResume) {
                playerEngine.play()
            }
        }
    }

    override fun onSeekStarted() {
        playerEngine.pause()
    }

    override fun onSetMute(isMuted: Boolean) {
        playerEngine.setMute(isMuted)
        userSettingsUseCase.muted = isMuted
        userInteractionMonitor.onUserInteraction(UserInteractionFactory.onMute(isMuted))
    }

    override fun onSetPlaybackSpeed(value: Float, overrideCurrent: Boolean) {
        // With SSAI on, the speed is applied only when the first player state says no ad is
        // playing; a tap during an ad is dropped by the engine, yet the setting and the
        // interaction below are still recorded.
        val isSsaiEnabled =
            playerEngine.configuration.advertisingConfiguration?.videoAd?.ssai.isEnabled
        if (isSsaiEnabled) {
            Promise.from(playerEngine.playerState, cancellableManager)
                .onSuccess { playerState ->
                    if (playerState.isPlayingAd.not()) {
                        playerEngine.setPlaybackSpeed(value, overrideCurrent)
                    }
                }
        } else {
            playerEngine.setPlaybackSpeed(value, overrideCurrent)
        }
        // Runs synchronously, so the stored speed is updated even when the engine call above is
        // still pending or skipped.
        userSettingsUseCase.playbackSpeed = value
        userInteractionMonitor.onUserInteraction(UserInteractionFactory.changeSpeedLevel(value))
    }

    override fun onSetQualityLevel(qualityLevel: JasperQualityLevel) {
        userInteractionMonitor.onUserInteraction(
            UserInteractionFactory.changeQualityLevel(qualityLevel)
        )
        // A level with no quality is stored as the literal "AUTO"; otherwise the quality's enum
        // name is stored.
        userSettingsUseCase.qualityLevel = qualityLevel.quality?.name ?: "AUTO"
        playerEngine.setQualityLevel(qualityLevel)
    }

    override fun onSetVolume(value: Int) {
        playerEngine.setVolume(value)
        userSettingsUseCase.volume = value
        userInteractionMonitor.onUserInteraction(UserInteractionFactory.volumeChange(value))
    }

    /**
     * No interaction is reported for skipping an ad break.
     */
    override fun onTapAdBreakSkipButton() {
        playerEngine.skipAdBreak()
    }

    override fun onTapAirplayButton() {
        // Produces a Player report and PLAYER_INTERACTION event, then the AirplayMenu report,
        // before starting AirPlay.
        onPlayerInteraction()
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.AirplayMenu)
        playerEngine.startAirPlay()
    }

    /**
     * Shares the CloseLanguage/OpenLanguage interactions with the language and TV text-track
     * panels, so reports do not distinguish which of these three panels was used.
     */
    override fun onTapAudioTvPanelButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.TV_AUDIO) {
                overlayActions.closeAudioTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseLanguage)
            } else {
                overlayActions.openAudioTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenLanguage)
                onOverlayInteraction()
            }
        }
    }

    override fun onTapBackButton() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
        playerEngine.navigateBack()
    }

    /**
     * Three cases: while casting, the session ends; when connected but not casting, this player
     * becomes the active one; otherwise the receiver selector opens and the player is made active
     * only once a receiver is picked, a failure only being logged.
     */
    override fun onTapCastButton(currentlyCasting: Boolean, castConnectionState: JasperCastState) {
        if (currentlyCasting) {
            castRemoteUseCase.endSession()
        } else {
            when (castConnectionState) {
                JasperCastState.CONNECTED -> castRemoteUseCase.setActivePlayerId(playerEngine.playerId)
                else -> {
                    castRemoteUseCase.showCastReceiverSelector()
                        .onSuccess { castRemoteUseCase.setActivePlayerId(playerEngine.playerId) }
                        .onError { JasperLogger.instance.e("ControlActionDelegateImpl", "Unable to request cast session ${it.message}") }
                }
            }
        }
        // Reported in every branch, and before the selector's asynchronous result arrives.
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CastMenu)
    }

    /**
     * Playback is paused and floating mode cleared before navigating back.
     */
    override fun onTapCloseFloatPlayerButton() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseFloatPlayer)
        playerEngine.pause()
        playerEngine.setIsFloating(false)
        playerEngine.navigateBack()
    }

    override fun onTapContentSwitcherButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.CONTENT_SWITCHER) {
                overlayActions.closeContentSwitcherPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseContentSwitcher)
            } else {
                overlayActions.openContentSwitcherPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenContentSwitcher)
                onOverlayInteraction()
            }
        }
    }

    /**
     * Flips described video. Example: active is false, so the new value is true; the first audio
     * track kept by filterDescribedVideo(true) sets audioLanguage, and if none qualifies the
     * stored language is left unchanged.
     */
    override fun onTapDescribedVideoButton() {
        onPlayerInteraction()
        val describedVideoPublisher: Publisher<Pair<Boolean, List<JasperPlayerTrack.Audio>>> =
            playerEngine.isDescribedVideoActive.safeCombine(playerEngine.playerTracks.audioTracks())
        Promise.from(describedVideoPublisher, cancellableManager)
            .onSuccess { (isDescribedVideoActive, audioTracks) ->
                val newDescribedVideoActive = !isDescribedVideoActive
                audioTracks
                    .filterDescribedVideo(newDescribedVideoActive)
                    .firstOrNull()?.apply {
                        userSettingsUseCase.audioLanguage = language
                    }
                userSettingsUseCase.describedVideoActive = newDescribedVideoActive
                // The setting is saved before the engine is told, so both hold the same new value.
                playerEngine.setDescribedVideoActive(newDescribedVideoActive)
            }
    }

    override fun onTapExtraTracksToggleButton(audio: JasperPlayerTrack.ExtraAudio) {
        // Adds nothing to the interface's default behaviour.
        super.onTapExtraTracksToggleButton(audio)
    }

    override fun onTapInfoButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.INFO) {
                overlayActions.closeInfoPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseInfoPanel)
            } else {
                // Unlike the other panel toggles, the overlay event is emitted before the
                // OpenInfoPanel report.
                overlayActions.openInfoPanel()
                onOverlayInteraction()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenInfoPanel)
            }
        }
    }

    override fun onTapLanguageButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.LANGUAGE) {
                overlayActions.closeLanguagePanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseLanguage)
            } else {
                overlayActions.openLanguagePanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenLanguage)
                onOverlayInteraction()
            }
        }
    }

    /**
     * No toggle check here: every tap opens multiplex and reports OpenMultiplex.
     */
    override fun onTapMultiplexButton() {
        playerEngine.openMultiplex()
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenMultiplex)
    }

    /**
     * filterNotNull drops empty optionals, so the request is made with the first metadata that has
     * a value; if none ever arrives, nothing happens.
     */
    override fun onTapNextContentButton(upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>) {
        Promise.from(
            upNextMetadata.filterNotNull { optionalMetadata -> optionalMetadata.value },
            cancellableManager
        )
            .onSuccess { metadata ->
                playerEngine.setPlaybackRequestWithContentId(
                    contentId = metadata.contentId,
                    context = JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT)
                )
            }
    }

    override fun onTapNextEpisodeButton(
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        upNextRequiresSignIn: Publisher<Boolean>,
        handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit,
        currentTimestamp: Publisher<Duration>
    ) {
        // The Promise waits until all four sources have produced: loaded content metadata
        // (filterIsData keeps only data states), non-empty up-next metadata, the sign-in flag and
        // the current position.
        Promise.from(
            playerEngine.contentMetadata.filterIsData()
                .safeCombine(
                    upNextMetadata.filterNotNull { it.value },
                    upNextRequiresSignIn,
                    currentTimestamp,
                ),
            cancellableManager
        )
            .onSuccess { (needToLoadContent, nextMetadata, requiresSignIn, timestamp) ->
                if (requiresSignIn) {
                    // Sign-in path: no playback request and no nextEpisode report; the caller gets
                    // the current and next content ids and the position truncated to whole
                    // milliseconds as an Int.
                    handleNavigationToSignInForUpNext(
                        JasperUpNextContext(
                            currentContentId = needToLoadContent.value.contentId,
                            upNextContentId = nextMetadata.contentId,
                            currentTimestampInMs = timestamp.inWholeMilliseconds.toInt()
                        )
                    )
                } else {
                    // Loads the next content tagged as coming from NEXT_EPISODE, unlike
                    // onTapNextContentButton which tags UP_NEXT and reports nothing.
                    playerEngine.setPlaybackRequestWithContentId(
                        contentId = nextMetadata.contentId,
                        context = JasperPlaybackSessionContext(
                            JasperPlaybackSessionContextComingFrom.NEXT_EPISODE
                        )
                    )
                    // Reported with both the current and the next content ids after the playback
                    // request is issued.
                    userInteractionMonitor.onUserInteraction(
                        UserInteractionFactory.nextEpisode(
                            needToLoadContent.value.contentId,
                            nextMetadata.contentId
                        )
                    )
                }
            }
    }

    override fun onTapPlaybackSpeedTvPanelButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.TV_PLAYBACK_SPEED) {
                overlayActions.closePlaybackSpeedTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseSpeed)
            } else {
                overlayActions.openPlaybackSpeedTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenSpeed)
                onOverlayInteraction()
            }
        }
    }

    override fun onTapRestartButton() {
        // The restart request is issued immediately; the report below waits for loaded content
        // metadata and uses its content id.
        playerEngine.updateCurrentPlaybackRequestWithLastContentId(
            context = JasperPlaybackSessionContext(
                JasperPlaybackSessionContextComingFrom.RESTART
            )
        )
        Promise.from(playerEngine.contentMetadata.filterIsData(), cancellableManager)
            .onSuccess {
                userInteractionMonitor.onUserInteraction(
                    UserInteractionFactory.restart(contentId = it.value.contentId)
                )
            }
    }

    override fun onTapSettingsButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.SETTINGS) {
                overlayActions.closeSettingsPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseSettings)
            } else {
                overlayActions.openSettingsPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenSettings)
                onOverlayInteraction()
            }
        }
    }

    /**
     * Shares the SETTINGS panel: if settings is open on any tab, this closes it; otherwise
     * settings opens on the SHARE tab and reports OpenSettings, not a share-specific interaction.
     */
    override fun onTapShareButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.SETTINGS) {
                overlayActions.closeSettingsPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseSettings)
            } else {
                overlayActions.openSettingsPanel(JasperSettingsTab.SHARE)
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenSettings)
                onOverlayInteraction()
            }
        }
    }

    override fun onTapSkipBackwardButton() {
        // Skips in either direction only emit the generic Player interaction; no skip-specific
        // report is made.
        onPlayerInteraction()
        playerEngine.skipBackward()
    }

    override fun onTapSkipForwardButton() {
        onPlayerInteraction()
        playerEngine.skipForward()
    }

    /**
     * Flips captions. If active, the stored text language becomes that of the Text.none track; if
     * inactive, the first text track's language is stored, and with an empty list the language is
     * left unchanged.
     */
    override fun onTapTextTrackButton() {
        onPlayerInteraction()
        val textTrackPublisher: Publisher<Pair<Boolean, List<JasperPlayerTrack.Text>>> =
            playerEngine.textTrackActive.safeCombine(playerEngine.playerTracks.textTracks())
        Promise.from(textTrackPublisher, cancellableManager)
            .onSuccess { (isTextTrackActive, textTracks) ->
                if (isTextTrackActive) {
                    userSettingsUseCase.textLanguage = JasperPlayerTrack.Text.none.language
                } else {
                    textTracks
                        .firstOrNull()?.apply {
                            userSettingsUseCase.textLanguage = language
                        }
                }
                // Computed after the language choice, which depends on the old value.
                val newTextTrackActive = !isTextTrackActive
                userSettingsUseCase.closedCaptionsActive = newTextTrackActive
                playerEngine.setTextTrackActive(newTextTrackActive)
            }
    }

    override fun onTapTextTrackTvPanelButton() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { openedPanel ->
            if (openedPanel == JasperPanel.TV_TEXT_TRACK) {
                overlayActions.closeClosedCaptionsTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseLanguage)
            } else {
                overlayActions.openClosedCaptionsTvPanel()
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.OpenLanguage)
                onOverlayInteraction()
            }
        }
    }

    /**
     * Only emits the overlay event; nothing goes to the interaction monitor.
     */
    override fun onTextTrackInteraction() {
        overlayEventPublisher.value = JasperPlayerOverlayEvent.CLOSED_CAPTIONS_INTERACTION
    }

    override fun onToggleFullscreen() {
        // isFullscreen is read before the toggle, so the reported value is the state being left: a
        // switch into fullscreen reports false.
        Promise.from(playerEngine.isFullscreen, cancellableManager).onSuccess { isFullscreen ->
            playerEngine.toggleFullscreen()
            userInteractionMonitor.onUserInteraction(UserInteractionFactory.onFullScreen(isFullscreen))
        }
    }

    override fun onTogglePictureInPicture() {
        val isFeatureEnabled =
            playerEngine.configuration.playerConfiguration?.pictureInPicture.isEnabled
        // Does nothing, not even reporting, when the picture-in-picture configuration's isEnabled
        // is false.
        if (isFeatureEnabled.not()) return
        Promise.from(playerEngine.isPictureInPictureActive, cancellableManager)
            .onSuccess { isPipActive ->
                if (isPipActive) {
                    playerEngine.stopPictureInPicture()
                } else {
                    // Starting is conditional on availability inside the engine, so a tap may have
                    // no effect.
                    playerEngine.startPictureInPictureIfAvailable()
                }
            }
    }

    /**
     * The caller chooses which interaction to report; it is sent after the generic Player report
     * and after the toggle.
     */
    override fun onTogglePlayPause(userInteraction: JasperUserInteraction) {
        onPlayerInteraction()
        playerEngine.togglePlayPause()
        userInteractionMonitor.onUserInteraction(userInteraction)
    }

    override fun resumeToLive() {
        // Seeks to the live edge, reports SeekToLive, then forces TV focus onto the play/pause
        // control.
        playerEngine.seekToLive()
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.SeekToLive)
        focusDelegate.forceFocusUpdate(JasperTvControl.PLAY_PAUSE)
    }
}
