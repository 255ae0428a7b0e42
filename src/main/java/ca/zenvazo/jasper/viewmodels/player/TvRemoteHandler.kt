/*
 * Turns TV remote key presses into player commands, panel closes and overlay show or hide
 * requests, and runs an auto-hide timer for the overlay. handleRemoteAction is the entry point for
 * keys: it passes every action to the debug secret handler, ignores keys while content has not
 * started, and dispatches to a per-key handler that returns true when it consumed the key. Key
 * handlers mostly post a JasperPlayerTvOverlayEvent to overlayEvents, and onOverlayEvent turns
 * that into showing the overlay, hiding it or restarting the timer.
 * startMonitoringTvPlayerOverlayEvent subscribes these listeners and the player, ad, scrubbing and
 * panel streams that keep currentPlayerState, the started flag and overlay visibility current, all
 * tied to the shared cancellableManager.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.api.config.models.getAdvancedSettingsAvailabilityOrDefault
import ca.zenvazo.jasper.player.JasperKorePlayerEngine
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteractionMonitor
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.base.JasperTvRemoteAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvSkipBreaksOverlayRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction

import com.dralanor.trikot.foundation.concurrent.atomic
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * Takes visibility streams for up-next, watch-next and panels, callbacks for seeking and focus,
 * and the overlay timing. The debug secret handler defaults to one built from the engine's debug
 * overlay flag and the brand's advanced settings availability.
 */
@Suppress("TooManyFunctions", "LongParameterList")
internal class TvRemoteHandler(
    private val korePlayerEngine: JasperKorePlayerEngine,
    private val cancellableManager: CancellableManager,

    private val isUpNextOverlayHidden: Publisher<Boolean>,
    private val isWatchNextOverlayHidden: Publisher<Boolean>,
    private val isUserScrubbing: Publisher<Boolean>,
    private val overlayVisibilityDuration: Duration,
    private val timerFactory: TimerFactory,
    isTvOverlayHiddenDefaultValue: Boolean = true,
    private val forwardAction: () -> Unit,
    private val rewindAction: () -> Unit,
    private val updateFocus: (JasperTvControl) -> Unit,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    isPauseAdLoaded: Publisher<JasperOptional>,
    private val overlayActions: JasperOverlayActions,
    private val userInteractionMonitor: JasperUserInteractionMonitor,
    private val playerStartedPlayingContent: Publisher<Boolean>,
    private val debugPanelSecretHandler: TvDebugPanelSecretHandler = TvDebugPanelSecretHandler(
        cancellableManager = cancellableManager,
        isDebugOverlayShowingPublisher = korePlayerEngine.debugOverlayVisible,
        advancedSettingsAvailability = korePlayerEngine.brandConfiguration.playerConfiguration.getAdvancedSettingsAvailabilityOrDefault()
    )
) {

    /**
     * Requests that onOverlayEvent turns into visibility changes: show and restart the timer, hide
     * and cancel the timer, or only restart the timer after focus moves.
     */
    enum class JasperPlayerTvOverlayEvent {
        MANUALLY_SHOW_TV_OVERLAY_INTERACTION,
        MANUALLY_HIDE_TV_OVERLAY_INTERACTION,
        ON_FOCUS_CHANGED
    }

    /**
     * Pending auto-hide timer, null when none is scheduled; replaced by restartHideTimer and
     * cleared by setOverlayHidden and cancelHideTimer.
     */
    private var hideTimer: Timer? = null
    /**
     * distinctUntilChanged keeps the combined ended/error stream from re-firing
     * onSelectionStateChanged for state changes that leave these flags as they were.
     */
    private val isPlayerErrorOrBlackout: Publisher<Boolean> =
        korePlayerEngine.playerState.map(::isErrorOrBlackout).distinctUntilChanged()
    private val isPlayerEnded: Publisher<Boolean> =
        korePlayerEngine.playerState.map(::isEnded).distinctUntilChanged()
    /**
     * True while the optional pause-ad value is non-null.
     */
    private val isPauseAdPresent: Publisher<Boolean> =
        isPauseAdLoaded.map(::hasValue).distinctUntilChanged()
    /**
     * Holds overlay visibility, where true means hidden; read synchronously by isOverlayHidden and
     * exposed through isTvOverlayHidden.
     */
    private val tvOverlayHiddenSubject = Publishers.behaviorSubject(isTvOverlayHiddenDefaultValue)
    /**
     * Behavior subject with no initial value; it keeps only the latest event, so an event posted
     * before startMonitoringTvPlayerOverlayEvent subscribes reaches onOverlayEvent only if it is
     * the last one.
     */
    private val overlayEvents =
        Publishers.behaviorSubject<JasperPlayerTvOverlayEvent>()
    /**
     * Mirrors of the engine state and started flag, written by subscriptions and read by key
     * handlers; currentPlayerState stays null until the first state arrives, and with null the
     * seek and skip handlers return false.
     */
    private var currentPlayerState: JasperPlayerState? by atomic(null)
    private var didPlayerStartPlayingContent: Boolean by atomic(false)

    private val adPlayerStates = listOf(
        JasperPlayerState.PLAYING_AD,
        JasperPlayerState.PAUSED_AD,
        JasperPlayerState.BUFFERING_AD
    )
    /**
     * States in which seeking and skipping are allowed; ENDED, ERROR or SWITCHING_CONTENT are not
     * listed, so those keys go unhandled there.
     */
    private val playingStates = listOf(
        JasperPlayerState.PLAYING,
        JasperPlayerState.PAUSED,
        JasperPlayerState.BUFFERING,
        JasperPlayerState.READY_TO_PLAY
    )

    private val isAdPlaying: Publisher<Boolean> =
        korePlayerEngine.playerState.map(::isAdState).distinctUntilChanged()
    /**
     * Public visibility stream; repeated writes of the same value, such as consecutive
     * setOverlayHidden calls, are not re-emitted.
     */
    val isTvOverlayHidden: Publisher<Boolean> = tvOverlayHiddenSubject.distinctUntilChanged()

    /**
     * Action object wrapping handleRemoteAction for the view layer.
     */
    val remoteAction = JasperViewModelTvAction(::handleRemoteAction)

    /**
     * These read the panel stream's current value; a null value matches no panel, so both checks
     * return false.
     */
    private fun isNoPanelOpen() = currentlyOpenedPanel.currentOrNull == JasperPanel.NONE
    private fun isInfoPanelOpen() = currentlyOpenedPanel.currentOrNull == JasperPanel.INFO
    private fun isPlayingAd() = adPlayerStates.contains(currentPlayerState)
    private fun isEnded(it: JasperPlayerState): Boolean = it == JasperPlayerState.ENDED

    private fun isErrorOrBlackout(state: JasperPlayerState): Boolean =
        state in listOf(
            JasperPlayerState.ERROR,
            JasperPlayerState.BLACKOUT
        )

    /**
     * Only an explicit true counts as hidden.
     */
    private fun isOverlayHidden() = tvOverlayHiddenSubject.value == true
    private fun isZeroTimeout(timeoutInMilliseconds: Int) = timeoutInMilliseconds == 0
    private fun hasValue(it: JasperOptional): Boolean = it.value != null
    private fun isAdState(playerState: JasperPlayerState) =
        adPlayerStates.contains(playerState)

    /**
     * Back closes an open panel first. With no panel, a hidden overlay records BACK and leaves the
     * player through navigateBack, while a visible overlay is only hidden. Every path reports the
     * key as handled.
     */
    private fun handleBack(isOverlayHidden: Boolean): Boolean {
        if (closeCurrentPanel(true, true)) return true
        if (isOverlayHidden) {
            userInteractionMonitor.onUserInteraction(JasperUserInteractionType.BACK.toUserInteraction())
            korePlayerEngine.navigateBack()
        } else {
            overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_HIDE_TV_OVERLAY_INTERACTION
        }
        return true
    }

    /**
     * Refused during ads and outside playingStates, returning false. For example in PAUSED it
     * closes any panel without refocusing, shows the overlay, moves focus to the seekbar and then
     * calls forwardAction.
     */
    private fun handleForward(): Boolean {
        if (!isPlayingAd() && currentPlayerState in playingStates) {
            // Close any open panel
            closeCurrentPanel(false, true)
            // Show the overlay and trigger the seeking process
            overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
            updateFocus(JasperTvControl.SEEKBAR)
            forwardAction()
            return true
        }
        return false
    }

    /**
     * An open info panel is closed. With the overlay hidden and no panel open, the overlay is
     * shown with the seekbar focused. Any other case reports the key as not handled.
     */
    private fun handleLeft(isOverlayHidden: Boolean): Boolean = when {
        isInfoPanelOpen() -> closeInfoPanel(true, true)
        isOverlayHidden && isNoPanelOpen() -> let {
            overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
            updateFocus(JasperTvControl.SEEKBAR)
            true
        }

        else -> false
    }

    /**
     * PAUSE and STOP both land here; open panels are left as they are.
     */
    private fun handlePause(): Boolean {
        korePlayerEngine.pause()
        return true
    }

    /**
     * Unlike pause, play and play-pause first close the info panel, which shows the overlay and
     * focuses the info panel.
     */
    private fun handlePlay(): Boolean {
        if (isInfoPanelOpen()) {
            closeInfoPanel(true, true)
        }
        korePlayerEngine.play()
        return true
    }

    private fun handlePlayPause(): Boolean {
        if (isInfoPanelOpen()) {
            closeInfoPanel(true, true)
        }
        korePlayerEngine.togglePlayPause()
        return true
    }

    /**
     * Same gate and steps as handleForward, ending with rewindAction.
     */
    private fun handleRewind(): Boolean {
        if (!isPlayingAd() && currentPlayerState in playingStates) {
            // Close any open panel
            closeCurrentPanel(false, true)
            // Show the overlay and trigger the seeking process
            overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
            updateFocus(JasperTvControl.SEEKBAR)
            rewindAction()
            return true
        }
        return false
    }

    /**
     * Same behaviour as handleLeft.
     */
    private fun handleRight(isOverlayHidden: Boolean): Boolean = when {
        isInfoPanelOpen() -> closeInfoPanel(true, true)
        isOverlayHidden && isNoPanelOpen() -> let {
            overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
            updateFocus(JasperTvControl.SEEKBAR)
            true
        }

        else -> false
    }

    /**
     * Select closes the info panel if it is open. Otherwise, only in PLAYING, it shows the overlay
     * focused on play/pause before toggling, so pausing leaves the controls visible; in other
     * states it toggles without posting an overlay event.
     */
    private fun handleSelect(): Boolean = when {
        currentlyOpenedPanel.currentOrNull == JasperPanel.INFO ->
            closeInfoPanel(true, true)

        else -> {
            if (currentPlayerState == JasperPlayerState.PLAYING) {
                overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
                updateFocus(JasperTvControl.PLAY_PAUSE)
            }
            korePlayerEngine.togglePlayPause()
            true
        }
    }

    /**
     * Same gate as seeking; returns true once the skip is set up, even if the scrubbing check
     * later drops it.
     */
    private fun handleSkipBackward(isUserScrubbing: Publisher<Boolean>): Boolean {
        if (!isPlayingAd() && currentPlayerState in playingStates) {
            skipWithInteraction(
                isUserScrubbing = isUserScrubbing,
                interactionType = JasperUserInteractionType.SKIP_BACKWARD,
                skipAction = { korePlayerEngine.skipBackward() }
            )
            return true
        }
        return false
    }

    /**
     * Forward counterpart of handleSkipBackward, calling skipForward on the engine.
     */
    private fun handleSkipForward(isUserScrubbing: Publisher<Boolean>): Boolean {
        if (!isPlayingAd() && currentPlayerState in playingStates) {
            skipWithInteraction(
                isUserScrubbing = isUserScrubbing,
                interactionType = JasperUserInteractionType.SKIP_FORWARD,
                skipAction = { korePlayerEngine.skipForward() }
            )
            return true
        }
        return false
    }

    /**
     * The skip runs when the promise from isUserScrubbing succeeds, so it can happen after this
     * method returns; the info panel is closed beforehand.
     */
    private fun skipWithInteraction(
        isUserScrubbing: Publisher<Boolean>,
        interactionType: JasperUserInteractionType,
        skipAction: () -> Unit
    ) {
        if (isInfoPanelOpen()) {
            closeInfoPanel(true, true)
        }
        Promise.from(isUserScrubbing).onSuccess {
            performSkipIfNotBlocked(interactionType, skipAction, it)
        }
    }

    /**
     * Shows the overlay unless told not to, closes the audio panel with a callback that optionally
     * refocuses the audio button, and records CLOSE_LANGUAGE.
     */
    @Suppress("BooleanPropertyNaming")
    fun closeAudioPanel(shouldFocusPreviousElement: Boolean, shouldShowOverlay: Boolean = true): Boolean {
        if (shouldShowOverlay) {
            overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        }
        overlayActions.closeAudioTvPanel { focusAudioButton(shouldFocusPreviousElement) }
        userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_LANGUAGE.toUserInteraction())
        return true
    }

    /**
     * Same steps as closeAudioPanel for the playback speed panel, recording CLOSE_SPEED.
     */
    @Suppress("BooleanPropertyNaming")
    fun closePlaybackSpeedPanel(
        shouldFocusPreviousElement: Boolean,
        shouldShowOverlay: Boolean = true
    ): Boolean {
        if (shouldShowOverlay) {
            overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        }
        overlayActions.closePlaybackSpeedTvPanel { focusPlaybackSpeedButton(shouldFocusPreviousElement) }
        userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_SPEED.toUserInteraction())
        return true
    }

    /**
     * Same steps as closeAudioPanel for the text track panel; it records CLOSE_LANGUAGE, the same
     * type the audio close records.
     */
    @Suppress("BooleanPropertyNaming")
    fun closeTextTrackPanel(
        shouldFocusPreviousElement: Boolean,
        shouldShowOverlay: Boolean = true
    ): Boolean {
        if (shouldShowOverlay) {
            overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        }
        overlayActions.closeClosedCaptionsTvPanel { focusTextTrackButton(shouldFocusPreviousElement) }
        userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_LANGUAGE.toUserInteraction())
        return true
    }

    /**
     * While the user is scrubbing, both the skip and its interaction record are dropped.
     */
    private fun performSkipIfNotBlocked(
        interactionType: JasperUserInteractionType,
        skipAction: () -> Unit,
        isUserScrubbing: Boolean
    ) {
        if (!isUserScrubbing) {
            userInteractionMonitor.onUserInteraction(interactionType.toUserInteraction())
            skipAction()
        }
    }

    /**
     * Runs when the hide timer fires. Reads state, pause-ad flag and scrubbing flag once; the
     * combine order here differs from the one in startMonitoringTvPlayerOverlayEvent and matches
     * the destructuring below.
     */
    private fun hideOverlayIfPlaying(cancellableManager: CancellableManager) {
        if (isOverlayHidden()) return
        Promise.from(
            safeCombine(
                korePlayerEngine.playerState,
                isPauseAdPresent,
                isUserScrubbing
            ),
            cancellableManager
        )
            .onSuccess { (state, isPauseAdShown, scrubbing) ->
                if (state != JasperPlayerState.PAUSED ||
                    (state == JasperPlayerState.PAUSED && isPauseAdShown && !scrubbing)
                ) {
                    // Hides unless paused without a pause ad or paused while scrubbing. E.g.
                    // PLAYING hides; PAUSED with a pause ad and no scrubbing hides; PAUSED with no
                    // pause ad keeps the overlay up, and no new timer is started here.
                    tvOverlayHiddenSubject.value = true
                }
            }
    }

    /**
     * Up and down follow the same rules as left and right but focus play/pause instead of the
     * seekbar.
     */
    private fun handleVerticalAction(isOverlayHidden: Boolean): Boolean {
        return when {
            isInfoPanelOpen() -> closeInfoPanel(true, true)
            isOverlayHidden && isNoPanelOpen() -> let {
                overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
                updateFocus(JasperTvControl.PLAY_PAUSE)
                true
            }

            else -> false
        }
    }

    /**
     * Opens the debug panel. *should only be called if it is allowed.
     */
    private fun openDebugOverlay() {
        // Any open panel is closed with refocus and overlay show before the engine flag is set.
        closeCurrentPanel(true, true)
        korePlayerEngine.debugOverlayVisible = true
    }

    /**
     * Every action reaches the debug secret handler first, even before content starts; while the
     * started flag is false, each key is reported as not handled.
     */
    private fun handleRemoteAction(remoteAction: JasperTvRemoteAction): Boolean {
        debugPanelSecretHandler.acknowledgeAction(remoteAction, ::openDebugOverlay)

        if (!didPlayerStartPlayingContent) {
            return false
        }
        return when (remoteAction) {
            is JasperTvRemoteAction.SELECT -> handleSelect()
            is JasperTvRemoteAction.BACK -> handleBack(remoteAction.isOverlayHidden)
            is JasperTvRemoteAction.UP -> handleVerticalAction(remoteAction.isOverlayHidden)
            is JasperTvRemoteAction.DOWN -> handleVerticalAction(remoteAction.isOverlayHidden)
            is JasperTvRemoteAction.LEFT -> handleLeft(remoteAction.isOverlayHidden)
            is JasperTvRemoteAction.RIGHT -> handleRight(remoteAction.isOverlayHidden)
            is JasperTvRemoteAction.PLAY -> handlePlay()
            is JasperTvRemoteAction.PLAY_PAUSE -> handlePlayPause()
            is JasperTvRemoteAction.PAUSE,
            JasperTvRemoteAction.STOP -> handlePause()
            is JasperTvRemoteAction.SKIP_FORWARD -> handleSkipForward(isUserScrubbing)
            is JasperTvRemoteAction.SKIP_BACKWARD -> handleSkipBackward(isUserScrubbing)
            is JasperTvRemoteAction.FORWARD -> handleForward()
            is JasperTvRemoteAction.REWIND -> handleRewind()
        }
    }

    /**
     * The previous timer is always cancelled first, so restarting replaces it. No timer is
     * scheduled while the overlay is hidden or when the duration rounds to zero milliseconds, e.g.
     * 500 microseconds gives inWholeMilliseconds 0. Each scheduled timer also registers a cancel
     * with the manager, so disposing the manager stops it.
     */
    private fun restartHideTimer(cancellableManager: CancellableManager) {
        hideTimer?.cancel()
        if (isOverlayHidden()) return
        if (isZeroTimeout(overlayVisibilityDuration.inWholeMilliseconds.toInt())) return

        hideTimer =
            timerFactory.single(overlayVisibilityDuration) { onHideTimerFired(cancellableManager) }
        cancellableManager.add { cancelHideTimer() }
    }

    /**
     * Hiding is conditional on playback state; see hideOverlayIfPlaying.
     */
    private fun onHideTimerFired(cancellableManager: CancellableManager) {
        hideOverlayIfPlaying(cancellableManager)
    }

    private fun cancelHideTimer() {
        hideTimer?.cancel()
        hideTimer = null
    }

    /**
     * Showing must come before restarting, because restartHideTimer returns early while the
     * overlay is hidden.
     */
    private fun showOverlayManually(cancellableManager: CancellableManager) {
        tvOverlayHiddenSubject.value = false
        restartHideTimer(cancellableManager)
    }

    /**
     * Ended or error/blackout closes any panel without refocusing or showing the overlay, then
     * hides it.
     */
    private fun onSelectionStateChanged(pair: Pair<Boolean, Boolean>) {
        val (playerEnded, playerErrorOrBlackout) = pair
        if (playerEnded || playerErrorOrBlackout) {
            closeCurrentPanel(false, false)
            setOverlayHidden()
        }
    }

    private fun onPlayerStateChanged(playerState: JasperPlayerState) {
        currentPlayerState = playerState
    }

    /**
     * Runs only when the ad flag changes; entering an ad closes a panel if one is open and hides
     * the overlay, while leaving an ad does nothing here.
     */
    private fun onAdPlayingChanged(isAdPlaying: Boolean) {
        if (isAdPlaying) {
            if (!isNoPanelOpen()) closeCurrentPanel(false, false)
            setOverlayHidden()
        }
    }

    private fun onPlayerStartedChanged(isPlayerStarted: Boolean) {
        didPlayerStartPlayingContent = isPlayerStarted
    }

    /**
     * Single consumer of overlayEvents, so every show, hide or focus request posted by handlers is
     * resolved here.
     */
    private fun onOverlayEvent(tvOverlayEvent: JasperPlayerTvOverlayEvent) {
        when (tvOverlayEvent) {
            JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION -> showOverlayManually(
                cancellableManager
            )

            JasperPlayerTvOverlayEvent.MANUALLY_HIDE_TV_OVERLAY_INTERACTION -> setOverlayHidden()
            JasperPlayerTvOverlayEvent.ON_FOCUS_CHANGED -> restartHideTimer(cancellableManager)
        }
    }

    /**
     * Destructuring follows the combine order in startMonitoringTvPlayerOverlayEvent: state,
     * scrubbing, pause ad. SWITCHING_CONTENT hides at once, and states that match neither branch
     * leave the overlay and timer unchanged.
     */
    private fun onPlaybackStateChanged(
        triple: Triple<JasperPlayerState, Boolean, Boolean>,
    ) {
        val (state, isScrubbing, isPauseAdShown) = triple
        val isPausedWithAd = state == JasperPlayerState.PAUSED && isPauseAdShown && !isScrubbing

        when {
            state == JasperPlayerState.SWITCHING_CONTENT -> setOverlayHidden()
            // If the player state is PLAYING we will start hide timer
            // Another scenario for starting hide timer is if a pause ad is shown while the user is not scrubbing
            state == JasperPlayerState.PLAYING || isPausedWithAd ->
                restartHideTimer(cancellableManager)
        }
    }

    /**
     * Closing a panel with shouldShowOverlay true can post a show event, so the hide follows it
     * and is the last request issued here.
     */
    private fun onUpNextOverlayHiddenChanged(isHidden: Boolean) {
        if (!isHidden) {
            closeCurrentPanel(false, true)
            setOverlayHidden()
        }
    }

    /**
     * Same handling as the up-next overlay.
     */
    private fun onWatchNextOverlayHiddenChanged(isHidden: Boolean) {
        if (!isHidden) {
            closeCurrentPanel(false, true)
            setOverlayHidden()
        }
    }

    /**
     * Any open panel hides the overlay; NONE leaves visibility alone.
     */
    private fun onPanelOpened(currentlyOpenedPanel: JasperPanel) {
        if (currentlyOpenedPanel != JasperPanel.NONE) {
            setOverlayHidden()
        }
    }

    /**
     * Focus helpers passed as close callbacks; false does nothing, so a close can skip refocusing.
     */
    private fun focusInfoPanel(shouldFocus: Boolean) =
        when (shouldFocus) {
            true -> updateFocus(JasperTvControl.INFO_PANEL)
            else -> Unit
        }

    private fun focusPlaybackSpeedButton(shouldFocus: Boolean) =
        when (shouldFocus) {
            true -> updateFocus(JasperTvControl.PLAYBACK_SPEED_BUTTON)
            else -> Unit
        }

    private fun focusTextTrackButton(shouldFocus: Boolean) =
        when (shouldFocus) {
            true -> updateFocus(JasperTvControl.TEXT_TRACK_BUTTON)
            else -> Unit
        }

    private fun focusAudioButton(shouldFocus: Boolean) =
        when (shouldFocus) {
            true -> updateFocus(JasperTvControl.AUDIO_BUTTON)
            else -> Unit
        }

    /**
     * Dispatches to the matching close method; NONE, null or any other panel returns false, which
     * lets handleBack go on to hide the overlay or navigate back.
     */
    @Suppress("BooleanPropertyNaming")
    private fun closeCurrentPanel(
        shouldFocusPreviousElement: Boolean = true,
        shouldShowOverlay: Boolean = true
    ): Boolean = when (currentlyOpenedPanel.currentOrNull) {
        JasperPanel.INFO -> closeInfoPanel(shouldFocusPreviousElement, shouldShowOverlay)
        JasperPanel.TV_AUDIO -> closeAudioPanel(shouldFocusPreviousElement, shouldShowOverlay)
        JasperPanel.TV_TEXT_TRACK -> closeTextTrackPanel(
            shouldFocusPreviousElement,
            shouldShowOverlay
        )

        JasperPanel.TV_PLAYBACK_SPEED -> closePlaybackSpeedPanel(
            shouldFocusPreviousElement,
            shouldShowOverlay
        )

        else -> false
    }

    /**
     * Shows the overlay if asked, closes the info panel with an optional refocus callback and
     * records CLOSE_INFO_PANEL; it always returns true, so when-branches can use it as their
     * result.
     */
    @Suppress("BooleanPropertyNaming")
    private fun closeInfoPanel(
        shouldFocusPreviousElement: Boolean = true,
        shouldShowOverlay: Boolean = true
    ): Boolean {
        if (shouldShowOverlay) {
            overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        }
        overlayActions.closeInfoPanel { focusInfoPanel(shouldFocusPreviousElement) }
        userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_INFO_PANEL.toUserInteraction())
        return true
    }

    /**
     * Skip-breaks directions are handled as if the overlay were hidden, so with no panel open they
     * show the overlay and move focus; other actions return false.
     */
    fun handleSkipBreaksOverlayRemoteAction(skipBreaksRemoteAction: JasperTvSkipBreaksOverlayRemoteAction): Boolean {
        return when (skipBreaksRemoteAction) {
            JasperTvSkipBreaksOverlayRemoteAction.UP,
            JasperTvSkipBreaksOverlayRemoteAction.DOWN -> handleVerticalAction(true)

            JasperTvSkipBreaksOverlayRemoteAction.LEFT -> handleLeft(true)
            JasperTvSkipBreaksOverlayRemoteAction.RIGHT -> handleRight(true)
            else -> false
        }
    }

    /**
     * Only restarts the timer through onOverlayEvent; a hidden overlay stays hidden.
     */
    fun onFocusChanged() {
        overlayEvents.value = JasperPlayerTvOverlayEvent.ON_FOCUS_CHANGED
    }

    /**
     * Hides directly instead of going through overlayEvents, and drops any pending timer so it
     * cannot fire later.
     */
    fun setOverlayHidden() {
        tvOverlayHiddenSubject.value = true
        hideTimer?.cancel()
        hideTimer = null
    }

    /**
     * Until this runs, overlay events, player state and the started flag are not tracked, so
     * handleRemoteAction reports every key as not handled; all subscriptions end with
     * cancellableManager.
     */
    fun startMonitoringTvPlayerOverlayEvent() {
        overlayEvents.subscribe(cancellableManager) { event ->
            onOverlayEvent(event)
        }

        /*
        - Whenever the overlay should be hidden, we hide it with a normal flow (if there is no timer working).
        - On the other hand, one can manually (Actives when key up, or key left, or key right, or key press)
            - show the overlay.
            - hide the overlay.
         */

        safeCombine(
            korePlayerEngine.playerState,
            isUserScrubbing,
            isPauseAdPresent
        ).subscribe(cancellableManager) { onPlaybackStateChanged(it) }

        isUpNextOverlayHidden.subscribe(cancellableManager) {
            onUpNextOverlayHiddenChanged(it)
        }
        isWatchNextOverlayHidden.subscribe(cancellableManager) {
            onWatchNextOverlayHiddenChanged(it)
        }
        currentlyOpenedPanel.subscribe(cancellableManager) {
            onPanelOpened(it)
        }

        safeCombine(isPlayerEnded, isPlayerErrorOrBlackout)
            .subscribe(cancellableManager) { onSelectionStateChanged(it) }
        // Keeps currentPlayerState current for the synchronous checks in key handlers.
        korePlayerEngine.playerState
            .subscribe(cancellableManager) {
                onPlayerStateChanged(it)
            }

        isAdPlaying.subscribe(cancellableManager) { onAdPlayingChanged(it) }
        // Drives the started-content gate in handleRemoteAction.
        playerStartedPlayingContent.subscribe(
            cancellableManager
        ) { onPlayerStartedChanged(it) }
    }
}
