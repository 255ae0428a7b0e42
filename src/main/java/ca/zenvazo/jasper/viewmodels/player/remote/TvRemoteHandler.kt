/*
 * Turns TV remote key presses into player commands, panel closing, focus moves and showing or
 * hiding the player overlay. The hidden flag lives in a behavior subject that views read through
 * isTvOverlayHidden. Every key goes through remoteAction, which passes it to both secret-sequence
 * handlers first. Only once content has started playing does it dispatch the key to a handler,
 * which returns whether the key was consumed. Handlers don't change visibility themselves: they
 * post a JasperPlayerTvOverlayEvent, and startMonitoringTvPlayerOverlayEvent reacts to it. That
 * method must run first, since its subscriptions also fill the start gate, the last player state,
 * seekDisabled and the hide delay. Auto-hiding uses a single-shot timer that checks the player
 * state again when it fires.
 */
package ca.zenvazo.jasper.viewmodels.player.remote

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreakOverlayAction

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
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

class TvRemoteHandler(
    private val playerEngine: KorePlayerEngine,
    private val cancellables: CancellableManager,
    private val upNextOverlayHidden: Publisher<Boolean>,
    private val minimizedPlayerOverlayHidden: Publisher<Boolean>,
    private val isUserScrubbing: Publisher<Boolean>,
    private val overlayVisibilityDuration: Publisher<Duration>,
    private val timerFactory: TimerFactory,
    isTvOverlayHiddenDefaultValue: Boolean = true,
    private val forwardAction: () -> Unit,
    private val rewindAction: () -> Unit,
    private val updateFocus: (JasperTvControl) -> Unit,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    isPauseAdLoaded: Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>,
    private val overlayActions: JasperOverlayActions,
    private val userInteractionMonitor: UserInteractionMonitor,
    private val playerStartedPlayingContent: Publisher<Boolean>,
    private val tvDebugOverlaySecretHandler: TvOverlaySecretHandler,
    private val tvPerformanceOverlaySecretHandler: TvOverlaySecretHandler
) {

    /** What the remote did to the TV overlay, for the views that follow it. */
    enum class JasperPlayerTvOverlayEvent {
        /**
         * Makes the overlay visible and restarts the hide countdown.
         */
        MANUALLY_SHOW_TV_OVERLAY_INTERACTION,
        /**
         * Hides the overlay at once and drops any pending hide timer.
         */
        MANUALLY_HIDE_TV_OVERLAY_INTERACTION,
        /**
         * Restarts the hide countdown without changing visibility.
         */
        ON_FOCUS_CHANGED
    }
    /**
     * At most one countdown is pending: each start cancels the previous timer, and hiding the
     * overlay clears it.
     */
    private var hideTimer: Timer? = null

    /**
     * True in ERROR or BLACKOUT; combined with isEnded, it closes panels and hides the overlay.
     */
    private val errorOrBlackout = playerEngine.playerState.map {
        listOf(JasperPlayerState.ERROR, JasperPlayerState.BLACKOUT).contains(it)
    }.distinctUntilChanged()

    private val isEnded = playerEngine.playerState
        .map { it == JasperPlayerState.ENDED }
        .distinctUntilChanged()

    /**
     * True while the optional holds a loaded-ad event, which lets a paused player still auto-hide
     * its overlay.
     */
    private val hasPauseAdLoaded = isPauseAdLoaded.map { it.value != null }.distinctUntilChanged()

    /**
     * Holds 5000 ms until overlayVisibilityDuration emits. It is atomic because a subscriber
     * writes it and the timer code reads it. A zero value turns auto-hide off.
     */
    private val overlayHideDuration = atomic(5000.toDuration(DurationUnit.MILLISECONDS))
    /**
     * The single source of the overlay's hidden flag. The constructor default sets its first
     * value.
     */
    private val overlayHiddenSubject = Publishers.behaviorSubject(isTvOverlayHiddenDefaultValue)
    private val tvOverlayEvents = Publishers.behaviorSubject<JasperPlayerTvOverlayEvent>()
    /**
     * Stays null until the player-state subscription runs, so until then select never posts a show
     * event.
     */
    private val currentPlayerState = atomic<JasperPlayerState?>(null)
    /**
     * Gate for remoteAction: until playerStartedPlayingContent emits true, no handler runs and
     * every key goes unconsumed.
     */
    private val playerStartedPlaying = atomic(false)
    /**
     * Recomputed from live, linear, ad and player state. When true, skip, forward and rewind
     * return false.
     */
    private val seekDisabled = atomic(false)

    private val adPlayerStates = listOf(
        JasperPlayerState.PLAYING_AD,
        JasperPlayerState.PAUSED_AD,
        JasperPlayerState.BUFFERING_AD
    )

    /**
     * The states in which seeking is allowed. Any other state, such as ENDED or an ad state,
     * disables seeking.
     */
    private val playbackStates = listOf(
        JasperPlayerState.PLAYING,
        JasperPlayerState.PAUSED,
        JasperPlayerState.BUFFERING,
        JasperPlayerState.READY_TO_PLAY
    )

    private val isAdPlaying = playerEngine.playerState
        .map { adPlayerStates.contains(it) }
        .distinctUntilChanged()

    public val isTvOverlayHidden = overlayHiddenSubject.distinctUntilChanged()

    /**
     * The secret handlers see every key, even before playback starts and even keys that are later
     * unconsumed. The lambda's result tells the caller whether the key was handled.
     */
    public val remoteAction = JasperViewModelTvAction<JasperTvRemoteAction> { action ->
        tvDebugOverlaySecretHandler.acknowledgeAction(
            action.run { toTvGenericRemoteAction() },
            ::openDebugOverlay
        )
        tvPerformanceOverlaySecretHandler.acknowledgeAction(
            action.run { toTvGenericRemoteAction() },
            ::togglePerformanceOverlay
        )

        // Before content plays, returning false lets the key reach other handlers.
        if (playerStartedPlaying.value) {
            when (action) {
                is JasperTvRemoteAction.SELECT -> handleSelectAction()
                is JasperTvRemoteAction.BACK -> handleBackAction(action.isOverlayHidden)
                is JasperTvRemoteAction.UP -> handleUpOrDownAction(action.isOverlayHidden)
                is JasperTvRemoteAction.DOWN -> handleUpOrDownAction(action.isOverlayHidden)
                is JasperTvRemoteAction.LEFT -> handleLeftAction(action.isOverlayHidden)
                is JasperTvRemoteAction.RIGHT -> handleRightAction(action.isOverlayHidden)
                is JasperTvRemoteAction.PLAY -> handlePlayAction()
                is JasperTvRemoteAction.PLAY_PAUSE -> handlePlayPauseAction()
                is JasperTvRemoteAction.PAUSE -> handlePauseAction()
                is JasperTvRemoteAction.STOP -> handlePauseAction()
                is JasperTvRemoteAction.SKIP_FORWARD -> handleSkipForwardAction(isUserScrubbing)
                is JasperTvRemoteAction.SKIP_BACKWARD -> handleSkipBackwardAction(isUserScrubbing)
                is JasperTvRemoteAction.FORWARD -> handleForwardAction()
                is JasperTvRemoteAction.REWIND -> handleRewindAction()
            }
        } else {
            false
        }
    }

    /**
     * With the info panel open, select only closes it. While PLAYING, select also shows the
     * overlay with focus on play/pause, so the controls appear as playback pauses. The toggle
     * itself always happens, and the resulting play or pause is reported once the engine emits it.
     */
    private fun handleSelectAction(): Boolean {
        if (currentlyOpenedPanel.getCurrentOrNull() == JasperPanel.INFO) return closeInfoPanel()
        if (currentPlayerState.value == JasperPlayerState.PLAYING) {
            tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
            updateFocus(JasperTvControl.PLAY_PAUSE)
        }
        playerEngine.togglePlayPause()
        observeTogglePlayPauseInteraction()
        return true
    }

    /**
     * Lets the skip-break overlay reuse the direction and back handling, using that overlay's own
     * hidden flag. It does not check the playback-started gate, and any other key returns false.
     */
    fun handleSkipBreaksOverlayRemoteAction(action: SkipBreakOverlayAction): Boolean = when (action.remoteAction) {
        JasperTvGenericRemoteAction.UP -> handleUpOrDownAction(action.controlsAreCurrentlyHidden)
        JasperTvGenericRemoteAction.DOWN -> handleUpOrDownAction(action.controlsAreCurrentlyHidden)
        JasperTvGenericRemoteAction.LEFT -> handleLeftAction(action.controlsAreCurrentlyHidden)
        JasperTvGenericRemoteAction.RIGHT -> handleRightAction(action.controlsAreCurrentlyHidden)
        JasperTvGenericRemoteAction.BACK -> handleBackAction(action.controlsAreCurrentlyHidden)
        else -> false
    }

    /**
     * Back closes an open panel first. With no panel and a hidden overlay, it reports Back and
     * leaves the player. With the overlay visible, it only hides the overlay. The result is true
     * in every case.
     */
    private fun handleBackAction(isOverlayHidden: Boolean): Boolean {
        if (closeOpenPanel()) return true
        if (isOverlayHidden) {
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
            playerEngine.navigateBack()
        } else {
            tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_HIDE_TV_OVERLAY_INTERACTION
        }
        return true
    }

    /**
     * Returns false when seeking is disabled. Otherwise it returns true even if the skip is later
     * dropped because the user is scrubbing.
     */
    private fun handleSkipBackwardAction(isUserScrubbing: Publisher<Boolean>): Boolean {
        if (seekDisabled.value) return false
        performSkip(isUserScrubbing) { playerEngine.skipBackward() }
        return true
    }

    private fun handleSkipForwardAction(isUserScrubbing: Publisher<Boolean>): Boolean {
        if (seekDisabled.value) return false
        performSkip(isUserScrubbing) { playerEngine.skipForward() }
        return true
    }

    /**
     * Closes the info or content-switcher panel, then takes one value from isUserScrubbing and
     * skips only when the user is not scrubbing, so a skip can't fight a drag on the seekbar.
     */
    private fun performSkip(
        isUserScrubbing: Publisher<Boolean>,
        skipAction: () -> Unit
    ) {
        if (isInfoPanelOpen) closeInfoPanel()
        if (isContentSwitcherOpen) closeContentSwitcherPanel()
        Promise.from(isUserScrubbing)
            .onSuccess { isScrubbing: Boolean ->
                if (!isScrubbing) {
                    skipAction()
                }
            }
    }

    /**
     * The first press on a hidden overlay with no panel open only reveals it, focused on the
     * seekbar, rather than seeking. Otherwise it returns false so the focused view can handle the
     * key.
     */
    private fun handleLeftAction(isOverlayHidden: Boolean): Boolean {
        if (isInfoPanelOpen) return closeInfoPanel()
        if (isOverlayHidden && isNoPanelOpen) {
            tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
            updateFocus(JasperTvControl.SEEKBAR)
            return true
        }
        return false
    }

    private fun handleRightAction(isOverlayHidden: Boolean): Boolean {
        if (isInfoPanelOpen) return closeInfoPanel()
        if (isOverlayHidden && isNoPanelOpen) {
            tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
            updateFocus(JasperTvControl.SEEKBAR)
            return true
        }
        return false
    }

    /**
     * Same rule as left and right, but focus lands on play/pause.
     */
    private fun handleUpOrDownAction(isOverlayHidden: Boolean): Boolean {
        if (isInfoPanelOpen) return closeInfoPanel()
        if (isOverlayHidden && isNoPanelOpen) {
            tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
            updateFocus(JasperTvControl.PLAY_PAUSE)
            return true
        }
        return false
    }

    /**
     * Closes the info and content-switcher panels but posts no overlay event. The actual play or
     * pause is reported later, because the engine decides which one the toggle became.
     */
    private fun handlePlayPauseAction(): Boolean {
        if (isInfoPanelOpen) {
            closeInfoPanel()
        }
        if (isContentSwitcherOpen) {
            closeContentSwitcherPanel()
        }

        playerEngine.togglePlayPause()
        observeTogglePlayPauseInteraction()
        return true
    }

    private fun handlePlayAction(): Boolean {
        if (isInfoPanelOpen) {
            closeInfoPanel()
        }
        if (isContentSwitcherOpen) {
            closeContentSwitcherPanel()
        }

        playerEngine.play()
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Play)
        return true
    }

    /**
     * Used for both PAUSE and STOP. Unlike play, it leaves open panels as they are.
     */
    private fun handlePauseAction(): Boolean {
        playerEngine.pause()
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Pause)
        return true
    }

    /**
     * Waits for the next value of the engine's toggle interaction and reports it. It is bound to
     * cancellables, so it is dropped when the handler's manager is cancelled.
     */
    private fun observeTogglePlayPauseInteraction() {
        Promise.from(playerEngine.nextUserInteractionOnTogglePlayPause, cancellables)
            .onSuccess {
                userInteractionMonitor.onUserInteraction(it)
            }
    }

    /**
     * All three panel checks read the panel stream's current value. When that read gives null,
     * every check is false, so direction keys neither close panels nor reveal the overlay.
     */
    private val isNoPanelOpen
        get() = currentlyOpenedPanel.getCurrentOrNull() == JasperPanel.NONE

    private val isContentSwitcherOpen
        get() = currentlyOpenedPanel.getCurrentOrNull() == JasperPanel.CONTENT_SWITCHER

    private val isInfoPanelOpen
        get() = currentlyOpenedPanel.getCurrentOrNull() == JasperPanel.INFO

    /**
     * Only an explicit true counts as hidden.
     */
    private val isOverlayCurrentlyHidden
        get() = overlayHiddenSubject.value == true

    // A zero timeout means the overlay is never hidden automatically
    private fun isZeroTimeout(timeoutInMilliseconds: Int) = timeoutInMilliseconds == 0

    /**
     * Closes any panel without refocusing the button that opened it, because focus moves to the
     * seekbar, then shows the overlay before seeking.
     */
    private fun handleForwardAction(): Boolean {
        if (seekDisabled.value) return false

        closeOpenPanel(shouldFocusPreviousElement = false)
        tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        updateFocus(JasperTvControl.SEEKBAR)

        forwardAction()
        return true
    }

    private fun handleRewindAction(): Boolean {
        if (seekDisabled.value) return false

        closeOpenPanel(shouldFocusPreviousElement = false)
        tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        updateFocus(JasperTvControl.SEEKBAR)

        rewindAction()
        return true
    }

    /**
     * Views call this when focus moves, so the overlay stays up for the full delay after each
     * move.
     */
    fun onFocusChanged() {
        tvOverlayEvents.value = JasperPlayerTvOverlayEvent.ON_FOCUS_CHANGED
    }

    /**
     * Runs when the debug secret sequence completes. Panels and the player overlay go away before
     * the debug overlay is shown.
     */
    private fun openDebugOverlay() {
        closeOpenPanel()
        setOverlayHidden()
        playerEngine.setDebugOverlayVisible(true)
    }

    /**
     * Reads the current visibility once and sets the opposite value.
     */
    private fun togglePerformanceOverlay() {
        Promise.from(playerEngine.performanceOverlayVisible, cancellables)
            .onSuccess { isPerformanceOverlayVisible: Boolean ->
                playerEngine.setPerformanceOverlayVisible(!isPerformanceOverlayVisible)
            }
    }

    /**
     * Returns true only when a panel was closed. NONE, null or any unlisted panel gives false,
     * which back uses to fall through. For example, back with TV_AUDIO open calls
     * closeAudioPanel(true, true): the overlay is shown, and after the panel closes, focus returns
     * to the audio button.
     */
    private fun closeOpenPanel(
        shouldFocusPreviousElement: Boolean = true,
        shouldShowOverlay: Boolean = true
    ): Boolean = when (currentlyOpenedPanel.getCurrentOrNull()) {
        JasperPanel.INFO -> closeInfoPanel(shouldFocusPreviousElement, shouldShowOverlay)
        JasperPanel.TV_AUDIO -> closeAudioPanel(shouldFocusPreviousElement, shouldShowOverlay)
        JasperPanel.TV_TEXT_TRACK -> closeTextTrackPanel(shouldFocusPreviousElement, shouldShowOverlay)
        JasperPanel.TV_PLAYBACK_SPEED -> closePlaybackSpeedPanel(shouldFocusPreviousElement, shouldShowOverlay)
        JasperPanel.TV_CAPTION_STYLER -> closeCaptionStylerPanel(shouldFocusPreviousElement, shouldShowOverlay)
        JasperPanel.CONTENT_SWITCHER -> closeContentSwitcherPanel(shouldFocusPreviousElement, shouldShowOverlay)
        else -> false
    }

    /**
     * Each close method posts the show event first. It then refocuses the button that opened the
     * panel inside the completion callback, so the refocus happens only after the panel is gone.
     */
    fun closePlaybackSpeedPanel(shouldFocusPreviousElement: Boolean, shouldShowOverlay: Boolean = true): Boolean {
        if (shouldShowOverlay) {
            tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        }
        overlayActions.closePlaybackSpeedTvPanel {
            if (shouldFocusPreviousElement) {
                updateFocus(JasperTvControl.PLAYBACK_SPEED_BUTTON)
            }
        }
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseSpeed)
        return true
    }

    fun closeAudioPanel(shouldFocusPreviousElement: Boolean, shouldShowOverlay: Boolean = true): Boolean {
        if (shouldShowOverlay) {
            tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        }
        overlayActions.closeAudioTvPanel {
            if (shouldFocusPreviousElement) {
                updateFocus(JasperTvControl.AUDIO_BUTTON)
            }
        }
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseLanguage)
        return true
    }

    fun closeTextTrackPanel(shouldFocusPreviousElement: Boolean, shouldShowOverlay: Boolean = true): Boolean {
        if (shouldShowOverlay) {
            tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        }
        overlayActions.closeClosedCaptionsTvPanel {
            if (shouldFocusPreviousElement) {
                updateFocus(JasperTvControl.TEXT_TRACK_BUTTON)
            }
        }
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseLanguage)
        return true
    }

    /**
     * Returns focus to the text-track button and reports no interaction.
     */
    private fun closeCaptionStylerPanel(shouldFocusPreviousElement: Boolean, shouldShowOverlay: Boolean): Boolean {
        if (shouldShowOverlay) {
            tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        }
        overlayActions.closeTvCaptionsStyler {
            if (shouldFocusPreviousElement) {
                updateFocus(JasperTvControl.TEXT_TRACK_BUTTON)
            }
        }
        return true
    }

    private fun closeInfoPanel(shouldFocusPreviousElement: Boolean = true, shouldShowOverlay: Boolean = true): Boolean {
        if (shouldShowOverlay) {
            tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        }
        overlayActions.closeInfoPanel {
            if (shouldFocusPreviousElement) {
                updateFocus(JasperTvControl.INFO_PANEL)
            }
        }
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseInfoPanel)
        return true
    }

    private fun closeContentSwitcherPanel(shouldFocusPreviousElement: Boolean = true, shouldShowOverlay: Boolean = true): Boolean {
        if (shouldShowOverlay) {
            tvOverlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        }
        overlayActions.closeContentSwitcherPanel {
            if (shouldFocusPreviousElement) {
                updateFocus(JasperTvControl.SEEKBAR)
            }
        }
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseContentSwitcher)
        return true
    }

    /**
     * Cancels any pending countdown. It starts no new one when the overlay is already hidden or
     * the delay is zero. With the default 5 s delay, observePlayerState runs 5 s after the last
     * show or focus change.
     */
    public fun startOverlayHideTimer(cancellableManager: CancellableManager) {
        hideTimer?.cancel()
        if (isOverlayCurrentlyHidden || isZeroTimeout(overlayHideDuration.value.inWholeMilliseconds.toInt())) return
        hideTimer = timerFactory.single(overlayHideDuration.value) {
            observePlayerState(cancellableManager)
        }

        // Ties the timer to the caller's lifetime, so it can't fire after that manager is
        // cancelled.
        cancellableManager.add {
            hideTimer?.cancel()
            hideTimer = null
        }
    }

    /**
     * Takes one snapshot of state, pause-ad and scrubbing values. It hides the overlay in every
     * state except PAUSED, where it hides only with a pause ad loaded and no scrubbing. For
     * example, PAUSED with no ad keeps the controls up, while BUFFERING hides them.
     */
    private fun observePlayerState(cancellableManager: CancellableManager) {
        if (isOverlayCurrentlyHidden) return
        Promise.from(playerEngine.playerState.safeCombine(hasPauseAdLoaded, isUserScrubbing), cancellableManager)
            .onSuccess { (playerState, hasPauseAd, isScrubbing) ->
                if (playerState != JasperPlayerState.PAUSED ||
                    (playerState == JasperPlayerState.PAUSED && hasPauseAd && !isScrubbing)
                ) {
                    overlayHiddenSubject.value = true
                }
            }
    }

    fun setOverlayHidden() {
        overlayHiddenSubject.value = true
        hideTimer?.cancel()
        hideTimer = null
    }

    /**
     * Shows the overlay and starts a fresh countdown in one step.
     */
    fun showOverlayManually(cancellableManager: CancellableManager) {
        overlayHiddenSubject.value = false
        startOverlayHideTimer(cancellableManager)
    }

    /**
     * Must be called once before any overlay events or gates take effect. Every subscription here
     * lives as long as cancellables.
     */
    fun startMonitoringTvPlayerOverlayEvent() {
        tvOverlayEvents.subscribe(cancellables) { event ->
            when (event) {
                JasperPlayerTvOverlayEvent.MANUALLY_HIDE_TV_OVERLAY_INTERACTION -> setOverlayHidden()
                JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION -> showOverlayManually(cancellables)
                JasperPlayerTvOverlayEvent.ON_FOCUS_CHANGED -> startOverlayHideTimer(cancellables)
            }
        }
        // Also refreshes the hide delay on each emission, where the lambda's overlayHideDuration
        // shadows the field. SWITCHING_CONTENT hides the overlay at once. PLAYING, or PAUSED with
        // a pause ad and no scrubbing, starts the countdown. Any other state leaves visibility as
        // it is.
        playerEngine.playerState.safeCombine(isUserScrubbing, hasPauseAdLoaded, overlayVisibilityDuration)
            .subscribe(cancellables) { (playerState, isScrubbing, hasPauseAd, overlayHideDuration) ->
                this.overlayHideDuration.value = overlayHideDuration
                val isPlayerPausedWithAdLoaded = (playerState == JasperPlayerState.PAUSED && hasPauseAd && !isScrubbing)
                when {
                    playerState == JasperPlayerState.SWITCHING_CONTENT -> setOverlayHidden()
                    playerState == JasperPlayerState.PLAYING || isPlayerPausedWithAdLoaded -> startOverlayHideTimer(cancellables)
                    else -> return@subscribe
                }
            }
        // When the up-next overlay appears, any panel closes without refocusing, then the player
        // overlay hides.
        upNextOverlayHidden.subscribe(cancellables) {
            if (!it) {
                closeOpenPanel(false)
                setOverlayHidden()
            }
        }

        // The minimized-player overlay gets the same treatment as up-next.
        minimizedPlayerOverlayHidden.subscribe(cancellables) {
            if (!it) {
                closeOpenPanel(false)
                setOverlayHidden()
            }
        }
        // Any panel other than the content switcher hides the overlay; the content switcher keeps
        // it.
        currentlyOpenedPanel.subscribe(cancellables) { currentPanel ->
            if (currentPanel != JasperPanel.NONE && currentPanel != JasperPanel.CONTENT_SWITCHER) setOverlayHidden()
        }
        // At end, error or blackout, panels close with no refocus and no show event, then the
        // overlay hides.
        isEnded.safeCombine(errorOrBlackout).subscribe(cancellables) { (isEnded, errorOrBlackoutValue) ->
            if (isEnded || errorOrBlackoutValue) {
                closeOpenPanel(false, false)
                setOverlayHidden()
            }
        }
        playerEngine.playerState.subscribe(cancellables) { currentPlayerState ->
            this.currentPlayerState.value = currentPlayerState
        }

        // At the start of an ad, panels close quietly and the overlay hides. The panel check skips
        // the close call when nothing is open.
        isAdPlaying.subscribe(cancellables) { isPlayingAd ->
            if (isPlayingAd) {
                if (!isNoPanelOpen) closeOpenPanel(false, false)
                setOverlayHidden()
            }
        }

        playerStartedPlayingContent.subscribe(cancellables) { hasPlayerStartedPlaying ->
            playerStartedPlaying.value = hasPlayerStartedPlaying
        }

        // For example, a live stream that needs linear playback disables seeking in any state.
        // Content in PLAYING outside an ad allows it, and ENDED disables it because that state is
        // not a playback state.
        playerEngine.isLive.safeCombine(playerEngine.requiresLinearPlayback, isAdPlaying, playerEngine.playerState)
            .subscribe(cancellables) { (isLive, requiresLinearPlayback, isAd, playerState) ->
                seekDisabled.value = (isLive && requiresLinearPlayback) || isAd || !playbackStates.contains(playerState)
            }
    }
}
