/*
 * Drives a TV player's seek bar from remote-control keys. Each key-down or key-up goes through
 * handleKeyDown or handleKeyUp, which use the seek-mode state to toggle play/pause, enter seek
 * mode, move the scrub position, resume or cancel. Entering seek mode marks the user as scrubbing,
 * waits for the player to be paused or buffering, then sets isSeekActive. Leaving it either seeks
 * to the scrub time, when that is more than about a second from playback, or finishes the scrub
 * unchanged. Timers on this one instance give the 400 ms short/long-press split, 50 ms repeated
 * scrub ticks and a one-second announcement throttle. Publishers derive focus state, progress,
 * duration and spoken accessibility text from the same state, and startMonitoring must run for
 * seek mode to end when playback resumes.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.seekBackwardDurationInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.seekForwardDurationInMillisecondsOrDefault
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.accessibilityEnglishTimeOfDay
import ca.zenvazo.jasper.utils.accessibilityFrenchTimeOfDay
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarTooltipViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekbarFocusState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import org.reactivestreams.Publisher

/**
 * Most inputs go straight to BaseSeekBarViewModelImpl, with null panels filtered out first. The
 * publishers kept as private properties here are read again by key handling and announcements,
 * mostly as their latest value through getCurrentOrNull.
 */
class TvSeekBarViewModelImpl(
    private val i18n: I18N,
    private val timerFactory: TimerFactory,
    currentTimestamp: Publisher<Duration>,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    totalDuration: Publisher<Duration>,
    liveEdgeThreshold: Duration,
    isOnLiveEdge: Publisher<Boolean>,
    adBreaks: Publisher<List<JasperAdBreak>>,
    shouldBeAccessible: Publisher<Boolean>,
    private val isPlayingAd: Publisher<Boolean>,
    private val isLive: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    bufferPercent: Publisher<Int>,
    trickPlay: Publisher<JasperTrickPlay>,
    useTimeOfDayAsLiveTimestamp: Boolean,
    private val platformInformation: JasperPlatformInformation? = null,
    currentlyOpenedPanel: Publisher<out JasperPanel?> = just(JasperPanel.NONE),
    playerConfiguration: JasperBrandPlayerConfiguration? = null,
    private val playerState: Publisher<JasperPlayerState>,
    private val nextUserInteractionOnTogglePlayPause: Publisher<out JasperUserInteraction?>,
    private val requiresLinearPlayback: Publisher<Boolean>,
    private val isAccessibilityActive: Publisher<Boolean>,
    isSeekBarHidden: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
    userScrubbingMonitor: UserScrubbingMonitor,
    brandImageFlowProvider: JasperImageFlowProvider,
) : BaseSeekBarViewModelImpl(
    i18n = i18n,
    currentTimestamp = currentTimestamp,
    timerFactory = timerFactory,
    contentMetadata = contentMetadata,
    totalDuration = totalDuration,
    adBreaks = adBreaks,
    shouldBeAccessible = shouldBeAccessible,
    isLive = isLive,
    isCasting = isCasting,
    bufferPercent = bufferPercent,
    trickPlay = trickPlay,
    useTimeOfDayAsLiveTimestamp = useTimeOfDayAsLiveTimestamp,
    platformInformation = platformInformation,
    currentlyOpenedPanel = currentlyOpenedPanel.filterNotNull { it },
    trickPlayConfiguration = playerConfiguration?.trickPlay,
    isSeekBarHidden = isSeekBarHidden,
    actionDelegate = actionDelegate,
    userScrubbingMonitor = userScrubbingMonitor,
    brandImageFlowProvider = brandImageFlowProvider,
),
    JasperTvSeekBarViewModel {

    // Child manager created in startMonitoring. It owns the subscription that ends seek mode and
    // is passed to the announcement promises; it stays null until startMonitoring runs.
    private var scrubCancellables: CancellableManager? = null
    // Pending one-second release of the announcement throttle. cancelAnnouncementTimer cancels it
    // but keeps the reference.
    private var announcementTimer: Timer? = null
    // Last action received while the throttle was locked. releaseAnnouncementLock replays it, and
    // cancelAnnouncementTimer drops it.
    private var pendingRemoteAction: JasperTvGenericRemoteAction? = null
    // Set by the first horizontal step press and cleared at its key-up. While it is set, repeated
    // key-down events during a hold do not re-arm the 400 ms timer.
    private var isActionDelayed = false
    // Set by handleKeyUp and cleared by handleKeyDown. handleSeekAction reads true as "the key is
    // already released" and then applies a single step at once.
    private var isKeyDown = false
    // 400 ms timer that turns a held horizontal key into an accelerated scrub. If it is still set
    // at key-up, the press counts as a short press and becomes one step.
    private var pendingSeekTimer: Timer? = null
    // Non-null while a repeating scrub runs: either the accelerated horizontal one or the
    // FORWARD/REWIND fast seek. handleKeyUp and isPlayPauseAction test it.
    private var repeatSeekTimer: Timer? = null
    // Seek-mode flag. It is written only in setScrubActive and read synchronously through
    // isScrubbing.
    private val isSeekActive = Publishers.behaviorSubject(false)
    // Mirrors onContainerFocusChanged. focusState reports NOT_FOCUSED whenever this is false.
    private val isContainerFocused = Publishers.behaviorSubject(false)
    // Announcement gate. throttleAnnouncementFor closes it for one second after each announcement
    // it publishes.
    private var canHandleAction = true
    // Fast forward and rewind flags, also fed to the tooltip. startFastSeek sets one and clears
    // the other, and stopRepeatTimer clears both.
    private val isForwardActive = Publishers.behaviorSubject(false)
    private val isRewindActive = Publishers.behaviorSubject(false)
    // Single-step sizes from the brand configuration, resolved by the OrDefault extensions, which
    // accept a null configuration. applyScrubStep uses them unchanged, and the accelerated timer
    // multiplies them by its growing step.
    private val seekForwardDuration = playerConfiguration.seekForwardDurationInMillisecondsOrDefault.milliseconds
    private val seekBackwardDuration = playerConfiguration.seekBackwardDurationInMillisecondsOrDefault.milliseconds
    // Channel for announcements published immediately, on every platform.
    private val accessibilityAnnouncements = Publishers.behaviorSubject<String>()
    // Android TV step announcements. They go out only after 500 ms without a new one, and only if
    // seek mode is still on.
    private val seekAnnouncements = Publishers.behaviorSubject<String>()
    // Elapsed time as a timestamp label, hidden whenever isLive emits true.
    override val elapsedTimeLabel = label {
        text = currentTimestamp
            .map { it.toTimestampLabel() }
        hidden = isLive
    }
    // Keeps the base label but takes it out of accessibility: its accessibility label never emits
    // and it is not an accessibility element.
    override val remainingTimeLabel = super.remainingTimeLabel.apply {
        accessibilityLabel = Publishers.never()
        accessibilityElement = just(false)
    }
    // For linear-only content away from the live edge, the live-edge threshold is subtracted. For
    // example, a 3,600,000 ms duration with a 30,000 ms threshold reports 3,570,000 ms. On the
    // live edge, or when linear playback is not required, the full duration is reported.
    override val duration: Publisher<Long> =
        safeCombine(totalDuration, isOnLiveEdge, requiresLinearPlayback)
            .map { (duration, isOnLiveEdge, requiresLinearPlayback) ->
                if (!isOnLiveEdge && requiresLinearPlayback) {
                    (duration.inWholeMilliseconds - liveEdgeThreshold.inWholeMilliseconds)
                } else {
                    duration.inWholeMilliseconds
                }
            }
    // Seek announcements are debounced so that rapid steps yield one announcement. isScrubbing is
    // read when the debounce fires, so anything arriving after seek mode ended is dropped.
    // Immediate announcements pass through unchanged.
    override val accessibilityAnnouncementPublisher: Publisher<String> =
        accessibilityAnnouncements.merge(
            seekAnnouncements
                .debounce(500.milliseconds)
                .filter { isScrubbing },
        )
    // The tooltip receives both the playback and the scrub timestamps, plus the fast
    // forward/rewind flags that startFastSeek drives.
    override val tvSeekBarTooltip: JasperTvSeekBarTooltipViewModel =
        TvSeekBarTooltipViewModelImpl(
            currentPlaybackTime = currentTimestamp,
            currentScrubbingTime = tooltipTimestamp,
            trickPlayCues =
                trickPlay
                    .map { it.cues },
            isUserScrubbing = isUserScrubbing,
            isCasting = isCasting,
            currentTimeLabel = tooltipTimestampLabel,
            currentlyOpenedPanel = currentlyOpenedPanel.filterNotNull { it },
            platformInformation = platformInformation,
            trickPlayConfiguration = playerConfiguration?.trickPlay,
            isForwarding = isForwardActive,
            isRewinding = isRewindActive,
            brandImageFlowProvider = brandImageFlowProvider,
        )
    // Keys that can enter seek mode in handleKeyDown. CLICK enters seek mode without moving the
    // scrub position.
    private val seekControlActions =
        listOf(
            JasperTvGenericRemoteAction.LEFT,
            JasperTvGenericRemoteAction.RIGHT,
            JasperTvGenericRemoteAction.REWIND,
            JasperTvGenericRemoteAction.FORWARD,
            JasperTvGenericRemoteAction.SKIP_BACKWARD,
            JasperTvGenericRemoteAction.SKIP_FORWARD,
            JasperTvGenericRemoteAction.CLICK,
        )

    // UP and DOWN also appear here, but in seek mode isVerticalAction matches them first. This
    // list therefore decides them only outside seek mode, plus BACK at any time.
    private val dismissActions =
        listOf(
            JasperTvGenericRemoteAction.BACK,
            JasperTvGenericRemoteAction.UP,
            JasperTvGenericRemoteAction.DOWN,
        )
    private val verticalActions =
        listOf(JasperTvGenericRemoteAction.UP, JasperTvGenericRemoteAction.DOWN)

    private val horizontalActions =
        listOf(JasperTvGenericRemoteAction.RIGHT, JasperTvGenericRemoteAction.LEFT)

    // These resume playback only while scrubbing. Outside seek mode SELECT toggles play/pause
    // instead.
    private val playActions =
        listOf(JasperTvGenericRemoteAction.SELECT, JasperTvGenericRemoteAction.PLAY, JasperTvGenericRemoteAction.PLAY_PAUSE)

    // RIGHT and SKIP_FORWARD step the scrub position, while FORWARD starts a continuous fast
    // forward.
    private val forwardActions =
        listOf(
            JasperTvGenericRemoteAction.FORWARD,
            JasperTvGenericRemoteAction.RIGHT,
            JasperTvGenericRemoteAction.SKIP_FORWARD,
        )

    // Mirror of forwardActions: LEFT and SKIP_BACKWARD step back, and REWIND starts a continuous
    // rewind.
    private val rewindActions =
        listOf(
            JasperTvGenericRemoteAction.REWIND,
            JasperTvGenericRemoteAction.LEFT,
            JasperTvGenericRemoteAction.SKIP_BACKWARD,
        )

    // The pair is (isSeekActive, requiresLinearPlayback). Seek mode wins; otherwise play/pause
    // focus depends on whether the content is linear-only.
    private fun focusStateOf(state: Pair<Boolean, Boolean>) =
        when {
            state.first -> JasperTvSeekbarFocusState.SEEKBAR
            state.second -> JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON_LIVE_NO_DVR
            else -> JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON
        }
    // switchMap drops the inner combination when focus is lost, so seek or linearity changes
    // cannot emit while unfocused. Subscribers share one stream that emits only on change.
    override val focusState: Publisher<JasperTvSeekbarFocusState> =
        isContainerFocused
            .switchMap { isFocused ->
                if (isFocused) {
                    safeCombine(isSeekActive, requiresLinearPlayback)
                        .map { focusStateOf(it) }
                } else {
                    just(JasperTvSeekbarFocusState.NOT_FOCUSED)
                }
            }
            .distinctUntilChanged()
            .shared()

    // The handlers return true when the key was handled by the seek bar and false otherwise.
    override val keyDownRemoteAction =
        JasperViewModelTvAction(::handleKeyDown)

    override val keyUpRemoteAction =
        JasperViewModelTvAction(::handleKeyUp)

    // The first matching case wins. While scrubbing, progress follows the scrub time. Linear
    // content on the live edge sits at the full duration. Linear content off the edge updates only
    // while buffering or paused, because never() emits nothing and the last value holds. Anything
    // else follows playback time.
    override val tvProgress: Publisher<Long> =
        safeCombine(isUserScrubbing, isOnLiveEdge, requiresLinearPlayback)
            .switchMap { (scrubbing, onLiveEdge, linearPlayback) ->
                when {
                    scrubbing -> currentScrubTime
                    onLiveEdge && linearPlayback -> totalDuration
                    linearPlayback ->
                        playerState.switchMap { state ->
                            if (state in listOf(JasperPlayerState.BUFFERING, JasperPlayerState.PAUSED)) {
                                currentTimestamp
                            } else {
                                Publishers.never()
                            }
                        }
                    else -> currentTimestamp
                }
            }
            .map { it.inWholeMilliseconds }
            .distinctUntilChanged()

    // Constant role string, read once from i18n at construction.
    override val webTvAccessibilityRole: Publisher<String> =
        just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON))

    // Inverse of seek mode: true exactly when seek mode is off.
    override val androidTvShouldSetSeekbarAsButtonClass: Publisher<Boolean> =
        isSeekActive.reverse()

    // Empty in seek mode. Otherwise it names the button's action: pause while playing or
    // buffering, play in any other state. The 200 ms debounce lets quick state changes settle
    // first.
    override val androidTvAccessibilityLabel: Publisher<String> =
        safeCombine(playerState, isSeekActive)
            .debounce(200.milliseconds)
            .map { (playerState, isSeekActive) ->
                when {
                    isSeekActive -> ""
                    playerState in listOf(JasperPlayerState.PLAYING, JasperPlayerState.BUFFERING) ->
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
                    else -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
                }
            }
            .distinctUntilChanged()

    // Same case split as the label. The hint and change announcement also depend on whether linear
    // playback is required, and a Fire TV prefix is added. Equal repeated linearity values are
    // removed before combining, so they do not produce new combinations.
    override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        safeCombine(playerState, isSeekActive, requiresLinearPlayback.distinctUntilChanged())
            .debounce(200.milliseconds)
            .map { (playerState, isSeekActive, requiresLinearPlayback) ->
                when {
                    isSeekActive -> JasperAndroidTvViewModelAccessibilityHint.EMPTY_HINT
                    playerState in
                        listOf(JasperPlayerState.PLAYING, JasperPlayerState.BUFFERING)
                    ->
                        JasperAndroidTvViewModelAccessibilityHint(
                            accessibilityHint =
                                if (requiresLinearPlayback) {
                                    ViewModelAccessibilityHint(
                                        hint = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT),
                                        changeAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT),
                                    )
                                } else {
                                    ViewModelAccessibilityHint(
                                        hint = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT),
                                        changeAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT),
                                    )
                                },
                            fireTvPrefix =
                                i18n.get(
                                    JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX,
                                ),
                        )
                    else ->
                        JasperAndroidTvViewModelAccessibilityHint(
                            accessibilityHint =
                                if (requiresLinearPlayback) {
                                    ViewModelAccessibilityHint(
                                        hint = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT),
                                        changeAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT),
                                    )
                                } else {
                                    ViewModelAccessibilityHint(
                                        hint = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT),
                                        changeAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT),
                                    )
                                },
                            fireTvPrefix =
                                i18n.get(
                                    JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX,
                                ),
                        )
                }
            }
            .distinctUntilChanged()

    // True only when seek mode is on and the player is playing. This detects playback resuming
    // while seek mode is still on.
    private fun isPlayingPairList(pair: Pair<Boolean, JasperPlayerState>): Boolean {
        val (isSeekActive, playerState) = pair
        return isSeekActive && playerState.isPlaying
    }

    // distinctUntilChanged on the pair makes the callback run once per transition into (seek
    // active, playing), not on every repeated emission.
    private fun subscribeToScrub(cancellables: CancellableManager) =
        safeCombine(isSeekActive, playerState)
            .distinctUntilChanged()
            .filter(::isPlayingPairList)
            .subscribe(cancellables) { onScrubSelectionChanged() }

    // Completion callback given to onSeek. It clears the monitor and reports the target time as
    // the scrub result before ending the seek.
    private fun finishSeekCallback(targetTime: Duration) {
        userScrubbingMonitor.setIsUserScrubbing(false)
        actionDelegate.onScrubFinished(targetTime)
        actionDelegate.onSeekFinished()
    }

    // Each 50 ms tick moves the scrub time by 3000 ms, clamped to 0 or the total. For example,
    // rewinding from 5000 ms sets 2000 ms. The next tick computes -1000 ms, sets 0 and calls
    // resetAndAnnounce, which stops this timer and announces the position. Ticks do nothing while
    // the scrub time is null.
    fun startSeekRepeat(action: JasperTvGenericRemoteAction, totalDuration: Duration): Timer {
        var holdTick = 0
        return timerFactory.repeatable(50.milliseconds) {
            val startTime = currentScrubTime.value ?: return@repeatable
            holdTick += 50
            if (action == JasperTvGenericRemoteAction.REWIND) {
                val newTime = startTime - 3000.milliseconds
                setCurrentScrubTimestamp(maxOf(newTime.inWholeMilliseconds, 0))
                if (newTime.inWholeMilliseconds <= 0) resetAndAnnounce()
            } else if (action == JasperTvGenericRemoteAction.FORWARD) {
                val newTime = startTime + 3000.milliseconds
                setCurrentScrubTimestamp(minOf(newTime.inWholeMilliseconds, totalDuration.inWholeMilliseconds))
                if (newTime >= totalDuration) resetAndAnnounce()
            }
        }
    }

    // Refuses FORWARD while fast forwarding and REWIND while rewinding, so handleKeyDown cannot
    // restart the same repeat. Every other action is allowed.
    fun canSeekAction(action: JasperTvGenericRemoteAction): Boolean {
        return when (action) {
            JasperTvGenericRemoteAction.FORWARD -> !isForwardActiveValue
            JasperTvGenericRemoteAction.REWIND -> !isRewindActiveValue
            else -> true
        }
    }

    // Stops either kind of repeat and clears both fast-seek flags, which also updates the tooltip.
    fun stopRepeatTimer() {
        repeatSeekTimer?.cancel()
        repeatSeekTimer = null
        setRewindActive(false)
        setForwardActive(false)
    }

    fun cancelPendingTimer() {
        pendingSeekTimer?.cancel()
        pendingSeekTimer = null
    }

    // Fallback used when playback time is unknown. The scrub time stays null and 0 is reported as
    // the start, so steps and repeat ticks do nothing until a scrub time exists.
    private fun beginScrub() {
        userScrubbingMonitor.setIsUserScrubbing(true)
        currentScrubTime.value = null
        actionDelegate.onScrubStarted(0.milliseconds)
    }

    // Leaves seek mode without seeking. It reports 0 as the scrub result and clears the scrub
    // time. Timers are stopped even when not scrubbing.
    fun cancelScrub() {
        stopRepeatTimer()
        cancelPendingTimer()
        if (isScrubbing) {
            setScrubActive(false)
            userScrubbingMonitor.setIsUserScrubbing(false)
            actionDelegate.onScrubFinished(0.milliseconds)
            actionDelegate.onSeekFinished()
            currentScrubTime.value = null
        }
    }

    // Leaves seek mode by committing. setIsUserScrubbing(false) issues any seek while isSeekActive
    // is still true, and only then is seek mode cleared. On web TV the pause-button hint change is
    // appended to the message.
    fun resumePlayback() {
        stopRepeatTimer()
        cancelPendingTimer()
        if (isScrubbing) {
            val announcement =
                if (platformInformation?.platform == JasperPlatform.WEB_TV) {
                    listOf(
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_RESUMING_PLAYBACK_ANNOUNCEMENT),
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT),
                    ).joinToString(separator = " ")
                } else {
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_RESUMING_PLAYBACK_ANNOUNCEMENT)
                }
            accessibilityAnnouncements.value = announcement
            setIsUserScrubbing(false)
            setScrubActive(false)
        }
    }

    // Seeks only when both times are known and more than one whole second apart. Otherwise the
    // scrub is abandoned.
    fun commitOrCancelScrub() {
        val scrubTime = currentScrubTime.value
        val currentTimestamp = currentTimestamp.getCurrentOrNull()
        if (scrubTime != null && currentTimestamp != null &&
            isScrubDistanceLarge(scrubTime, currentTimestamp)
        ) {
            resumePlayback()
        } else {
            cancelScrub()
        }
    }

    // Takes the first label from tooltipAnnouncementSource and wraps it in the full "currently at"
    // sentence.
    private fun announceCurrentPositionPublisher(cancellableManager: CancellableManager?): Promise<String> =
        Promise.from(tooltipAnnouncementSource(), cancellableManager)
            .onSuccessReturn { announceCurrentPosition(it) }

    val isScrubbing: Boolean get() = isSeekActive.value ?: false

    // Resolves on the first paused or buffering state. requestScrubStart waits for this before
    // turning seek mode on.
    private fun waitForPausedOrBuffering(): Promise<JasperPlayerState> =
        Promise.from(playerState.filter { it.isPaused || it.isBuffering }, scrubCancellables)

    // True for linear-only live content or during an ad. In this state horizontal keys cannot
    // enter seek mode, and outside seek mode handleKeyDown swallows them.
    val isPlayingAdState: Boolean
        get() =
            (isLive.getCurrentOrNull() == true && requiresLinearPlayback.getCurrentOrNull() == true) ||
                (isPlayingAd.getCurrentOrNull() == true)

    // Computes the wall-clock time at the scrub position as now minus the distance from the live
    // edge. It formats that as a long time of day and converts it with the helper for the
    // language. If the helper yields null, an empty string is returned.
    fun formatLiveTimeOfDay(
        liveEdgeOffset: Duration,
        translationLanguage: JasperUILanguage,
    ): String {
        val localTime =
            JasperDateFormatter().formatDate(
                Clock.System.now() - liveEdgeOffset,
                JasperDateFormatterFormat.TIME_OF_DAY_LONG,
                translationLanguage,
            )
        return when (translationLanguage) {
            JasperUILanguage.EN -> localTime.accessibilityEnglishTimeOfDay(JasperDateFormatterFormat.TIME_OF_DAY_LONG)
            JasperUILanguage.FR -> localTime.accessibilityFrenchTimeOfDay(JasperDateFormatterFormat.TIME_OF_DAY_LONG)
        } ?: ""
    }

    // With 1 sec tolerance
    fun isScrubDistanceLarge(
        scrubTime: Duration,
        currentTimestamp: Duration,
    ): Boolean {
        // Whole seconds are truncated before comparing. So 10.9 s against 12.0 s compares 10 and
        // 12, which is large, while 10.0 s against 11.9 s compares 10 and 11, which is not.
        return kotlin.math.abs(currentTimestamp.inWholeSeconds - scrubTime.inWholeSeconds) >
            1L
    }

    private val isForwardActiveValue: Boolean
        get() = isForwardActive.value ?: false

    private val isRewindActiveValue: Boolean
        get() = isRewindActive.value ?: false

    // Joins the optional prefix, which ends in a comma, with the position text. Android TV sends
    // the result through the debounced seek channel; other platforms announce it immediately.
    private fun appendAnnouncement(
        seekPrefix: String?,
        announcement: String,
    ) {
        val message =
            listOfNotNull(seekPrefix, announcement)
                .joinToString(separator = " ")
        if (platformInformation?.platform == JasperPlatform.ANDROID_TV) {
            seekAnnouncements.value = message
        } else {
            accessibilityAnnouncements.value = message
        }
    }

    private fun isDismissAction(remoteAction: JasperTvGenericRemoteAction): Boolean =
        dismissActions.contains(remoteAction)
    private fun isPlayWhileScrubbing(remoteAction: JasperTvGenericRemoteAction): Boolean =
        playActions.contains(remoteAction) && isScrubbing
    private fun isHorizontalWhileLocked(remoteAction: JasperTvGenericRemoteAction): Boolean =
        horizontalActions.contains(remoteAction) && isPlayingAdState
    private fun isVerticalAction(remoteAction: JasperTvGenericRemoteAction): Boolean =
        verticalActions.contains(remoteAction) && isScrubbing
    private fun isRewindKey(remoteAction: JasperTvGenericRemoteAction): Boolean =
        rewindActions.contains(remoteAction) && canSeekAction(remoteAction)
    private fun isForwardKey(remoteAction: JasperTvGenericRemoteAction): Boolean =
        forwardActions.contains(remoteAction) && canSeekAction(remoteAction)
    // SELECT counts as a pause only when accessibility is active.
    private fun isSelectWhileOpen(remoteAction: JasperTvGenericRemoteAction): Boolean =
        remoteAction == JasperTvGenericRemoteAction.SELECT &&
            isAccessibilityActive.getCurrentOrNull() == true
    private fun isSeekControlAction(remoteAction: JasperTvGenericRemoteAction): Boolean =
        seekControlActions.contains(remoteAction) && !isScrubbing && !isPlayingAdState && canSeekAction(remoteAction)
    // During a running repeat in seek mode, PAUSE or an accessible SELECT stops the repeat and
    // announces the position, but stays in seek mode.
    private fun isPlayPauseAction(remoteAction: JasperTvGenericRemoteAction): Boolean =
        (remoteAction == JasperTvGenericRemoteAction.PAUSE ||
            isSelectWhileOpen(remoteAction)) &&
            repeatSeekTimer != null && isScrubbing
    private fun isSelectWhileIdle(remoteAction: JasperTvGenericRemoteAction): Boolean =
        remoteAction == JasperTvGenericRemoteAction.SELECT && !isScrubbing

    // Applies one short-press step. LEFT and SKIP_BACKWARD subtract seekBackwardDuration, clamped
    // at 0; RIGHT and SKIP_FORWARD add seekForwardDuration, clamped at the total. For example, a
    // 10 s back step from 4 s lands at 0. Nothing happens if the total or the scrub time is
    // unknown.
    private fun applyScrubStep(remoteAction: JasperTvGenericRemoteAction) {
        val total = totalDuration.getCurrentOrNull() ?: return
        val current = currentScrubTime.value ?: return
        when (remoteAction) {
            JasperTvGenericRemoteAction.LEFT,
            JasperTvGenericRemoteAction.SKIP_BACKWARD,
            ->
                setCurrentScrubTimestamp(maxOf((current - seekBackwardDuration).inWholeMilliseconds, 0L))
            JasperTvGenericRemoteAction.RIGHT,
            JasperTvGenericRemoteAction.SKIP_FORWARD,
            ->
                setCurrentScrubTimestamp(minOf((current + seekForwardDuration).inWholeMilliseconds, total.inWholeMilliseconds))
            else -> return
        }
    }

    // Opens the throttle so the next step is announced at once, and drops any queued action.
    private fun cancelAnnouncementTimer() {
        announcementTimer?.cancel()
        pendingRemoteAction = null
        canHandleAction = true
    }

    // FORWARD and REWIND start immediately. For a horizontal step, one of three things happens. A
    // press already waiting makes later key-downs ignored until key-up. A key already released
    // (isKeyDown true) gets a single step now. Otherwise a 400 ms timer is armed, and if it fires
    // before key-up the hold becomes an accelerated scrub.
    private fun handleSeekAction(action: JasperTvGenericRemoteAction) {
        if (action == JasperTvGenericRemoteAction.FORWARD || action == JasperTvGenericRemoteAction.REWIND) {
            startFastSeek(action)
            return
        }

        if (isActionDelayed) return

        if (isKeyDown) {
            applyScrubStep(action)
            throttleAnnouncementFor(action)
            return
        }

        isActionDelayed = true
        pendingSeekTimer?.cancel()
        pendingSeekTimer =
            timerFactory.single(400.milliseconds) {
                startPendingAction(action)
            }
    }

    fun setForwardActive(active: Boolean) {
        isForwardActive.value = active
    }

    fun setRewindActive(active: Boolean) {
        isRewindActive.value = active
    }

    // Every change of seek mode resets the announcement throttle and prunes cancelled children of
    // scrubCancellables before the new value is published.
    private fun setScrubActive(active: Boolean) {
        cancelAnnouncementTimer()
        scrubCancellables?.cleanCancelledChildren()
        isSeekActive.value = active
    }

    private val isScrubbingNow: Boolean
        get() = isScrubbing

    private fun isClickAction(remoteAction: JasperTvGenericRemoteAction): Boolean = remoteAction == JasperTvGenericRemoteAction.CLICK

    // Only horizontal actions start the accelerated timer. Any previous repeat is stopped first,
    // and nothing starts if the total duration is unknown.
    private fun scrubRemoteAction(action: JasperTvGenericRemoteAction) {
        if (listOf(
                JasperTvGenericRemoteAction.LEFT,
                JasperTvGenericRemoteAction.RIGHT,
                JasperTvGenericRemoteAction.SKIP_BACKWARD,
                JasperTvGenericRemoteAction.SKIP_FORWARD,
            ).contains(action)
        ) {
            cancelAnnouncementTimer()
            stopRepeatTimer()
            val total = totalDuration.getCurrentOrNull() ?: return
            repeatSeekTimer?.cancel()
            repeatSeekTimer = acceleratedScrubTimer(
                action, total
            )
        }
    }

    // Stops any running repeat, then sets the flag for the chosen direction and announces it.
    // After that it starts the 3 s-per-tick repeat. If the total is unknown, it returns after the
    // stop, with both flags cleared.
    private fun startFastSeek(remoteAction: JasperTvGenericRemoteAction) {
        cancelAnnouncementTimer()
        stopRepeatTimer()
        val total = totalDuration.getCurrentOrNull() ?: return
        if (remoteAction == JasperTvGenericRemoteAction.REWIND) {
            setForwardActive(false)
            setRewindActive(true)
            accessibilityAnnouncements.value = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_REWINDING_ANNOUNCEMENT)
        } else if (remoteAction == JasperTvGenericRemoteAction.FORWARD) {
            setForwardActive(true)
            setRewindActive(false)
            accessibilityAnnouncements.value = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FAST_FORWARDING_ANNOUNCEMENT)
        }
        repeatSeekTimer?.cancel()
        repeatSeekTimer = startSeekRepeat(remoteAction, total)
    }

    // Reached when the player plays while seek mode is still on.
    private fun onScrubSelectionChanged() {
        commitOrCancelScrub()
    }

    // Losing focus while in seek mode abandons the scrub without seeking.
    override fun onContainerFocusChanged(isFocused: Boolean) {
        isContainerFocused.value = isFocused
        if (!isFocused && isScrubbing) {
            cancelScrub()
        }
    }

    // If seek mode is already on, this resolves at once. If the monitor reports a scrub in
    // progress, it rejects, so handleKeyDown's onSuccess step never runs. Otherwise scrubbing
    // starts from the current playback time, and seek mode turns on only after the player reports
    // paused or buffering.
    private fun requestScrubStart(): Promise<Unit> {
        if (isScrubbing) return Promise.resolve(Unit)
        if (userScrubbingMonitor.isUserCurrentlyScrubbing()) {
            return Promise.reject(
                Throwable("User is already scrubbing and not ready to start seek mode"),
            )
        }
        setIsUserScrubbing(true)
        return waitForPausedOrBuffering()
            .onSuccessReturn {
                setScrubActive(true)
                Promise.resolve(Unit)
            }
    }

    // Used when a fast seek reaches a bound and when PAUSE stops a repeat.
    private fun resetAndAnnounce() {
        stopRepeatTimer()
        announceScrubPosition()
    }

    // Returns false when no next interaction is available, which leaves SELECT unhandled.
    private fun tryTogglePlayPause(): Boolean {
        nextUserInteractionOnTogglePlayPause.getCurrentOrNull()?.let { userInteraction ->
            announceForWebTv(userInteraction)
            actionDelegate.onTogglePlayPause(userInteraction)
            return true
        }
        return false
    }

    // Starting records the playback time as the scrub time, or falls back to beginScrub when there
    // is none. Stopping with a scrub time clears it. A large distance then seeks and finishes in
    // finishSeekCallback; a small one finishes with zero; an unknown playback time only clears it.
    // Stopping without a scrub time just finishes.
    override fun setIsUserScrubbing(isUserScrubbing: Boolean) {
        if (isUserScrubbing) {
            actionDelegate.onSeekStarted()
            val currentTimestamp = currentTimestamp.getCurrentOrNull()
            if (currentTimestamp != null) {
                userScrubbingMonitor.setIsUserScrubbing(true)
                actionDelegate.onScrubStarted(currentTimestamp)
                currentScrubTime.value = currentTimestamp
            } else {
                beginScrub()
            }
            return
        }
        val scrubTime = currentScrubTime.value
        if (scrubTime != null) {
            currentScrubTime.value = null
            val currentTimestamp = currentTimestamp.getCurrentOrNull()
            if (currentTimestamp != null) {
                if (isScrubDistanceLarge(scrubTime, currentTimestamp)) {
                    actionDelegate.onSeek(scrubTime.inWholeMilliseconds) { finishSeekCallback(scrubTime) }
                    return
                }
                userScrubbingMonitor.setIsUserScrubbing(false)
                actionDelegate.onScrubFinished(Duration.ZERO)
                actionDelegate.onSeekFinished()
            }
            return
        }
        userScrubbingMonitor.setIsUserScrubbing(false)
        actionDelegate.onSeekFinished()
        actionDelegate.onScrubFinished(Duration.ZERO)
    }

    // Must run before the scrub-ending subscription and scrubCancellables exist. The child manager
    // is added to the player's manager before subscribing.
    override fun startMonitoring(playerCancellableManager: CancellableManager) {
        val scrubCancellables = CancellableManager()
        playerCancellableManager.add(scrubCancellables)
        subscribeToScrub(scrubCancellables)
        this.scrubCancellables = scrubCancellables
    }

    // Publishes the full position sentence immediately, on every platform.
    private fun announceScrubPosition() {
        announceCurrentPositionPublisher(scrubCancellables).onSuccess {
            publishAnnouncement(it)
        }
    }

    // Web TV also gets the play-button hint change after the cancel message.
    private fun announceSeekCanceled() {
        if (platformInformation?.platform == JasperPlatform.WEB_TV) {
            accessibilityAnnouncements.value =
                listOf(
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_SEEK_CANCELED_ANNOUNCEMENT),
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT),
                ).joinToString(separator = " ")
        } else {
            accessibilityAnnouncements.value =
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_SEEK_CANCELED_ANNOUNCEMENT)
        }
    }

    // The prefix names the step direction and ends with a comma. Other actions announce the
    // position with no prefix.
    private fun publishAnnouncementFor(remoteAction: JasperTvGenericRemoteAction) {
        val seekPrefix =
            when (remoteAction) {
                JasperTvGenericRemoteAction.LEFT,
                JasperTvGenericRemoteAction.SKIP_BACKWARD,
                -> "${i18n.get(
                    JasperKWordTranslation.ACCESSIBILITY_TV_SKIP_BACKWARD_ANNOUNCEMENT,
                )},"

                JasperTvGenericRemoteAction.RIGHT,
                JasperTvGenericRemoteAction.SKIP_FORWARD,
                -> "${i18n.get(
                    JasperKWordTranslation.ACCESSIBILITY_TV_SKIP_FORWARD_ANNOUNCEMENT,
                )},"

                else -> null
            }
        announceCurrentPositionPublisher(scrubCancellables).onSuccess { announcement ->
            appendAnnouncement(seekPrefix, announcement)
        }
    }

    // Announces at most once per second; the last action received meanwhile is announced when the delay ends.
    private fun throttleAnnouncementFor(action: JasperTvGenericRemoteAction) {
        // For example, LEFT at 0 ms announces at once. RIGHT at 300 ms and LEFT at 600 ms are
        // queued, the later one overwriting the earlier. At 1000 ms the release replays LEFT,
        // which announces and locks again until about 2000 ms.
        if (canHandleAction) {
            canHandleAction = false
            publishAnnouncementFor(action)
            announcementTimer =
                timerFactory.single(1000.milliseconds) {
                    releaseAnnouncementLock()
                }
            return
        }
        pendingRemoteAction = action
    }

    // Runs only on web TV and uses the first value of requiresLinearPlayback. A Play interaction
    // speaks the pause-button hint change; any other interaction speaks the play-button one. Each
    // uses its non-DVR variant when linear playback is required.
    private fun announceForWebTv(userInteraction: JasperUserInteraction) {
        if (platformInformation?.platform != JasperPlatform.WEB_TV) return
        Promise.from(requiresLinearPlayback, scrubCancellables)
            .onSuccess { requiresLinear ->
                if (userInteraction == JasperUserInteraction.Play) {
                    if (requiresLinear) {
                        accessibilityAnnouncements.value =
                            i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT)
                    } else {
                        accessibilityAnnouncements.value =
                            i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT)
                    }
                } else {
                    if (requiresLinear) {
                        accessibilityAnnouncements.value =
                            i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT)
                    } else {
                        accessibilityAnnouncements.value =
                            i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT)
                    }
                }
            }
    }

    // Emits once all four inputs have values, with the metadata counted only in its data state.
    // The label is rebuilt on each later change.
    fun tooltipAnnouncementSource(): Publisher<String> =
        safeCombine(
            isLive,
            tooltipTimestamp,
            totalDuration,
            contentMetadata.filterIsData(),
        )
            .map {
                accessibilityTimeLabel(it)
            }

    // Step grows by 3% on every tick once the key has been held for a second.
    private fun acceleratedScrubTimer(
        action: JasperTvGenericRemoteAction,
        totalDuration: Duration,
    ): Timer {
        // For example, with a 10 s forward step, ticks 1 to 19 each move 10 s. On tick 20 holdTick
        // reaches 1000, and after that move step becomes 1.03. Tick 21 then moves 10.3 s and tick
        // 22 about 10.61 s, compounding every 50 ms.
        var step = 1.0
        var holdTick = 0

        return timerFactory.repeatable(50.milliseconds) {
            val current = currentScrubTime.value ?: return@repeatable

            holdTick += 50

            val isBackward =
                action == JasperTvGenericRemoteAction.LEFT ||
                    action == JasperTvGenericRemoteAction.SKIP_BACKWARD
            val isForward =
                action == JasperTvGenericRemoteAction.RIGHT ||
                    action == JasperTvGenericRemoteAction.SKIP_FORWARD

            if (isBackward) {
                val newMark =
                    maxOf(
                        (current - (seekBackwardDuration * step)).inWholeMilliseconds,
                        0L
                    )
                // The long-press message is assigned again on every tick while the key is held.
                if (platformInformation?.platform == JasperPlatform.WEB_TV) {
                    accessibilityAnnouncements.value = i18n.t(
                        JasperKWordTranslation.ACCESSIBILITY_TV_LONG_PRESS_BACKWARD_ANNOUNCEMENT,
                    )
                }
                setCurrentScrubTimestamp(newMark)
            } else if (isForward) {
                val newMark = minOf(
                    (current + (seekForwardDuration * step)).inWholeMilliseconds,
                    totalDuration.inWholeMilliseconds
                )
                if (platformInformation?.platform == JasperPlatform.WEB_TV) {
                    accessibilityAnnouncements.value = i18n.t(
                        JasperKWordTranslation.ACCESSIBILITY_TV_LONG_PRESS_FORWARD_ANNOUNCEMENT,
                    )
                }
                setCurrentScrubTimestamp(newMark)
            }

            // Growth is checked after the move, so the tick that reaches 1000 still uses the old
            // step.
            if (holdTick >= 1000) {
                step *= 1.03
            }
        }
    }

    // Clears isKeyDown, then the first matching case wins, so order matters. LEFT outside seek
    // mode in the ad or linear state fails isSeekControlAction and is swallowed by
    // isHorizontalWhileLocked. UP or DOWN in seek mode cancels the scrub but still returns false.
    private fun handleKeyDown(remoteAction: JasperTvGenericRemoteAction): Boolean {
        isKeyDown = false
        return when {
            isSelectWhileIdle(remoteAction) -> {
                tryTogglePlayPause()
            }

            isSeekControlAction(remoteAction) -> {
                val click = isClickAction(remoteAction)
                // Returns true at once although seek mode starts later. CLICK only enters seek
                // mode.
                requestScrubStart()
                    .onSuccess {
                        if (!click) handleSeekAction(remoteAction)
                    }
                true
            }

            isForwardKey(remoteAction) && isScrubbing -> {
                handleSeekAction(remoteAction)
                true
            }

            isRewindKey(remoteAction) && isScrubbing -> {
                handleSeekAction(remoteAction)
                true
            }

            isVerticalAction(remoteAction) -> {
                cancelScrub()
                false
            }

            isDismissAction(remoteAction) -> {
                val wasScrubbing = isScrubbingNow
                cancelScrub()
                if (wasScrubbing) {
                    announceSeekCanceled()
                    true
                } else {
                    false
                }
            }

            isPlayPauseAction(remoteAction) -> {
                resetAndAnnounce()
                true
            }

            isPlayWhileScrubbing(remoteAction) -> {
                resumePlayback()
                true
            }

            isHorizontalWhileLocked(remoteAction) -> {
                true
            }

            else -> false
        }
    }

    // Non-horizontal keys return early, so a FORWARD or REWIND fast seek keeps running after
    // release. For horizontal keys, a running repeat means a long press, and the position is
    // announced 200 ms later. A 400 ms timer still pending means a short press, which becomes one
    // step.
    private fun handleKeyUp(remoteAction: JasperTvGenericRemoteAction): Boolean {
        isKeyDown = true
        val isHorizontal =
            remoteAction == JasperTvGenericRemoteAction.LEFT ||
                remoteAction == JasperTvGenericRemoteAction.RIGHT ||
                remoteAction == JasperTvGenericRemoteAction.SKIP_BACKWARD ||
                remoteAction == JasperTvGenericRemoteAction.SKIP_FORWARD
        if (!isHorizontal) return false

        if (repeatSeekTimer != null) {
            timerFactory.single(200.milliseconds) {
                announceScrubPosition()
            }
        }

        stopRepeatTimer()
        if (pendingSeekTimer != null) {
            cancelPendingTimer()
            applyScrubStep(remoteAction)
            throttleAnnouncementFor(remoteAction)
        }
        isActionDelayed = false
        return true
    }

    // Fires 400 ms after a horizontal press that is still held.
    private fun startPendingAction(action: JasperTvGenericRemoteAction) {
        cancelPendingTimer()
        scrubRemoteAction(action)
    }

    // Replays the last queued action, which announces immediately and locks the throttle again.
    private fun releaseAnnouncementLock() {
        canHandleAction = true
        pendingRemoteAction?.let {
            pendingRemoteAction = null
            throttleAnnouncementFor(it)
        }
    }

    // Builds the sentence synchronously and returns it in an already resolved promise:
    // currently-at text, the position, then the seek-mode options.
    fun announceCurrentPosition(seekModeOptionsExplanation: String): Promise<String> =
        Promise.resolve(
            "${i18n.get(
                JasperKWordTranslation.ACCESSIBILITY_TV_CURRENTLY_AT_ANNOUNCEMENT,
            )} $seekModeOptionsExplanation, ${
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_SEEK_MODE_OPTIONS_ANNOUNCEMENT)
            }",
        )

    // For live content the distance from the live edge is total minus tooltip time. For example,
    // 7,200 s minus 6,600 s gives 600 s, spoken either as a time of day or as a duration from the
    // live edge. Other content is spoken as the position of the total.
    private fun accessibilityTimeLabel(
        data: NTuple4<Boolean, Duration, Duration, DataState.Data<JasperContentMetadata, Throwable>>,
    ) =
        data.let { (isLive, tooltipTimestamp, totalDuration, contentMetadata) ->
            if (isLive) {
                val timeFromLive = totalDuration - tooltipTimestamp
                if (useTimeOfDayAsLiveTimestamp) {
                    formatLiveTimeOfDay(
                        timeFromLive,
                        contentMetadata.value.translationLanguage,
                    )
                } else {
                    "${timeFromLive.toAccessibilityTime(i18n)} ${
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_FROM_LIVE_EDGE)
                    }"
                }
            } else {
                "${tooltipTimestamp.toAccessibilityTime(i18n)} ${
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_OF_ANNOUNCEMENT)
                } ${totalDuration.toAccessibilityTime(i18n)}"
            }
        }

    private fun publishAnnouncement(announcement: String) {
        accessibilityAnnouncements.value = announcement
    }

    companion object
}
