/*
 * Turns TV remote key events into seek-bar behaviour for a player. A short press steps a scrub
 * position, a held press repeats with growing steps, and FORWARD/REWIND run a fixed-rate fast
 * seek; the playback position is only changed when a scrub is committed through the action
 * delegate. Key events enter through keyDownRemoteAction and keyUpRemoteAction, which route each
 * action through predicate helpers into timers that move currentScrubTime. Scrub state lives in
 * two flags: isUserScrubbing is raised at once, and isScrubbing is raised only after the player
 * reports paused or buffering. startMonitoring creates the subscription that leaves scrub mode
 * when playback resumes, and it stores the cancellable manager that the promise-based
 * announcements are tied to.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.getSeekBackwardDurationInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.getSeekForwardDurationInMillisecondsOrDefault
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.accessibilityEnglishTimeOfDay
import ca.zenvazo.jasper.utils.accessibilityFrenchTimeOfDay
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.base.AndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvSeekbarRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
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
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

import org.reactivestreams.Publisher

/**
 * Adds remote-key scrubbing on top of the shared base class. currentScrubTime, isUserScrubbing,
 * tooltipTimestamp, tooltipTimestampLabel, setCurrentScrubTimestamp and actionDelegate are not
 * declared here, so they come from that base. Screen-reader text, labels, hints and focus state
 * are derived from the flags below.
 */
@Suppress("LongParameterList")
internal class JasperTvSeekBarViewModelImpl(
    private val i18n: I18N,
    private val timerFactory: TimerFactory,
    currentTimestamp: Publisher<Duration>,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    totalDuration: Publisher<Duration>,
    liveEdgeThreshold: Duration,
    isOnLiveEdge: Publisher<Boolean>,
    adBreaks: Publisher<List<AdMarker>>,
    shouldBeAccessible: Publisher<Boolean>,
    private val isPlayingAd: Publisher<Boolean>,
    private val isLive: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    override val bufferPercent: Publisher<Int>,
    trickPlay: Publisher<JasperTrickPlay>,
    useTimeOfDayAsLiveTimestamp: Boolean,
    private val platformInformation: JasperPlatformInformation? = null,
    currentlyOpenedPanel: Publisher<JasperPanel> = JasperPanel.NONE.just(),
    configuration: JasperBrandPlayerConfiguration? = null,
    private val playerState: Publisher<JasperPlayerState>,
    private val requiresLinearPlayback: Publisher<Boolean>,
    private val isAccessibilityActive: Publisher<Boolean>,
    actionDelegate: JasperControlOverlayActionDelegate,
) : JasperBaseSeekBarViewModelImpl(
    i18n = i18n,
    currentTimestamp = currentTimestamp,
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
    currentlyOpenedPanel = currentlyOpenedPanel,
    trickPlayConfiguration = configuration?.trickPlay,
    actionDelegate = actionDelegate),
    JasperTvSeekBarViewModel {

    // Turns true only once the player has reached paused or buffering after a scrub starts (see
    // prepareScrubbing). Key routing, focus state and the Android TV label therefore switch to
    // scrub mode only at that point, while isUserScrubbing from the base rises earlier.
    private val isScrubbing = Publishers.behaviorSubject(false)
    // Fed by onContainerFocusChanged. While it is false, focusState is NOT_FOCUSED whatever the
    // other state is.
    private val isContainerFocused = Publishers.behaviorSubject(false)
    // Both fast-seek flags are handed to the tooltip. handleFastSeek sets at most one of them to
    // true, and cancelRepeatTimer clears both.
    private val isFastForward = Publishers.behaviorSubject(false)
    private val isRewinding = Publishers.behaviorSubject(false)

    // Set when a first press arms the 400 ms start timer and cleared only on key-up. Repeated
    // key-down events for the same press therefore do not arm another timer.
    private var isSeekScheduled: Boolean = false
    // Set true by every key-up and false at the start of every key-down. handleSeekAction reads it
    // to choose between stepping at once and arming the start timer.
    private var isKeyHeld: Boolean = false
    // Single-shot timer armed on the first press. Non-null means the press has not yet turned into
    // a repeating scrub, and keyUpRemoteAction uses that to apply one plain step.
    private var seekStartTimer: Timer? = null
    // Holds whichever repeating timer is active, long-press scrub or fast seek. Only one exists at
    // a time because both paths cancel it before starting another. Being non-null also gates the
    // pause-while-scrubbing case.
    private var repeatTimer: Timer? = null
    // Step sizes come from the brand configuration, or from the helper's default when
    // configuration is null. The long-press timer multiplies them by its growing factor.
    private val seekForwardDuration: Duration = getSeekForwardDurationInMillisecondsOrDefault(configuration).milliseconds
    private val seekBackwardDuration: Duration = getSeekBackwardDurationInMillisecondsOrDefault(configuration).milliseconds
    // Messages set here reach accessibilityAnnouncementPublisher without delay.
    private val accessibilityAnnouncement = Publishers.behaviorSubject<String>()
    // Android TV skip announcements go here so that the debounce in
    // accessibilityAnnouncementPublisher can collapse a burst of steps into the last one.
    private val androidTvAnnouncement = Publishers.behaviorSubject<String>()
    // Null until startMonitoring runs; promises built before then receive null as their manager.
    private var cancellableManager: CancellableManager? = null

    override val duration: Publisher<Long> = totalDuration.safeCombine(isOnLiveEdge, requiresLinearPlayback)
        .map { (total, isOnLiveEdgeValue, linearPlaybackRequired) ->
            if (!isOnLiveEdgeValue && linearPlaybackRequired) {
                // Example: off the live edge with linear playback required, a total of 3,600,000
                // ms and a threshold of 30,000 ms give 3,570,000 ms. On the live edge, or without
                // linear playback, the full 3,600,000 ms is used.
                total.inWholeMilliseconds - liveEdgeThreshold.inWholeMilliseconds
            } else {
                total.inWholeMilliseconds
            }
        }

    // Shows the current playback position as a timestamp and is hidden whenever isLive emits true.
    override val elapsedTimeLabel: MutableLabelViewModel = label {
        text = currentTimestamp.map { it.toTimestampLabel() }
        hidden = isLive
    }

    // Android TV messages pass only after 500 ms with no newer one, and only if isScrubbing is
    // true at that moment. Five quick steps therefore yield one announcement, and a message that
    // settles after scrubbing has ended is dropped. Messages set directly on
    // accessibilityAnnouncement are not delayed.
    override val accessibilityAnnouncementPublisher: Publisher<String> = accessibilityAnnouncement.merge(
        androidTvAnnouncement.debounce(500.milliseconds)
            .filter { isScrubbing() },
    )

    // The tooltip receives the playback time, the base's scrub timestamp and label, the trick-play
    // cues, and the two fast-seek flags. The last three arguments are positional, so they must
    // stay in the constructor's parameter order.
    override val tvSeekBarTooltip: JasperTvSeekBarTooltipViewModel = JasperTvSeekBarTooltipViewModelImpl(
        currentPlaybackTime = currentTimestamp,
        currentScrubbingTime = tooltipTimestamp,
        trickPlayCues = trickPlay.map { it.cues },
        isUserScrubbing = isUserScrubbing,
        isCasting = isCasting,
        currentTimeLabel = tooltipTimestampLabel,
        currentlyOpenedPanel = currentlyOpenedPanel,
        platformInformation = platformInformation,
        configuration?.trickPlay,
        isFastForward,
        isRewinding)

    // Moves the scrub position by one configured step, clamped to the range 0 to total. It does
    // nothing when either the total duration or the scrub position is not known yet. Example: at 5
    // s with a 10 s backward step, 5,000 − 10,000 = −5,000, which clamps to 0.
    private fun adjustScrubTime(action: JasperTvSeekbarRemoteAction) {
        val total = totalDuration.getCurrentOrNull() ?: return
        val current = currentScrubTime.value ?: return

        when (action) {
            JasperTvSeekbarRemoteAction.LEFT, JasperTvSeekbarRemoteAction.SKIP_BACKWARD -> {
                val newTime = (current - seekBackwardDuration).inWholeMilliseconds
                setCurrentScrubTimestamp(max(newTime, 0L))
            }
            JasperTvSeekbarRemoteAction.RIGHT, JasperTvSeekbarRemoteAction.SKIP_FORWARD -> {
                val newTime = (current + seekForwardDuration).inWholeMilliseconds
                setCurrentScrubTimestamp(min(newTime, total.inWholeMilliseconds))
            }
            else -> {}
        }
    }

    // Only LEFT, RIGHT and the two skip actions start a long-press scrub. Any running repeat timer
    // is cancelled first, which also clears the fast-seek flags. Nothing starts when the total
    // duration is unknown.
    private fun startSkipTimer(action: JasperTvSeekbarRemoteAction) {
        if (action !in listOf(
                JasperTvSeekbarRemoteAction.LEFT,
                JasperTvSeekbarRemoteAction.RIGHT,
                JasperTvSeekbarRemoteAction.SKIP_BACKWARD,
                JasperTvSeekbarRemoteAction.SKIP_FORWARD,
            )
        ) {
            return
        }

        cancelRepeatTimer()
        val total = totalDuration.getCurrentOrNull() ?: return
        repeatTimer = startRepeatingScrub(action, total)
    }

    // Runs when the 400 ms start timer fires while the key is still down. Dropping the start timer
    // means key-up no longer applies a single step, and the repeating scrub takes over.
    private fun onSeekTimerElapsed(action: JasperTvSeekbarRemoteAction) {
        cancelSeekStartTimer()
        startSkipTimer(action)
    }

    // FORWARD and REWIND go straight to fast seek. Other actions either step at once when
    // isKeyHeld is set, or arm the 400 ms start timer. If key-up comes before the timer fires, the
    // press becomes one step; otherwise onSeekTimerElapsed starts repeating. While a press is
    // already scheduled, further calls are ignored.
    private fun handleSeekAction(action: JasperTvSeekbarRemoteAction) {
        when (action) {
            JasperTvSeekbarRemoteAction.FORWARD, JasperTvSeekbarRemoteAction.REWIND -> handleFastSeek(action)
            else -> {
                if (isSeekScheduled) return

                if (isKeyHeld) {
                    adjustScrubTime(action)
                    announceSkip(action)
                } else {
                    isSeekScheduled = true
                    seekStartTimer = timerFactory.single(400.milliseconds) {
                        onSeekTimerElapsed(action)
                    }
                }
            }
        }
    }

    // Each 50 ms tick moves the position by one step times increment. elapsedTime counts only
    // ticks where a scrub position exists. From the tick that reaches 1,000 ms onward, increment
    // is multiplied by 1.03 after each move. Example with a 10 s forward step: ticks 1 to 20 move
    // 10,000 ms each, tick 21 moves 10,300 ms and tick 22 about 10,609 ms. Results are clamped to
    // 0 and to the total captured when the timer started.
    private fun startRepeatingScrub(action: JasperTvSeekbarRemoteAction, totalDuration: Duration): Timer {
        var elapsedTime = 0
        var increment = 1.0
        return timerFactory.repeatable(50.milliseconds) {
            currentScrubTime.value?.let { current ->
                elapsedTime += 50
                when (action) {
                    JasperTvSeekbarRemoteAction.LEFT, JasperTvSeekbarRemoteAction.SKIP_BACKWARD -> {
                        val newTime = (current - seekBackwardDuration * increment).inWholeMilliseconds
                        // On Web TV the long-press announcement is set again on every tick.
                        if (platformInformation?.platform == JasperPlatform.WEB_TV) {
                            accessibilityAnnouncement.value = i18n.t(JasperKWordTranslation.ACCESSIBILITY_TV_LONG_PRESS_BACKWARD_ANNOUNCEMENT)
                        }
                        setCurrentScrubTimestamp(max(newTime, 0L))
                    }
                    JasperTvSeekbarRemoteAction.RIGHT, JasperTvSeekbarRemoteAction.SKIP_FORWARD -> {
                        val newTime = (current + seekForwardDuration * increment).inWholeMilliseconds
                        if (platformInformation?.platform == JasperPlatform.WEB_TV) {
                            accessibilityAnnouncement.value = i18n.t(JasperKWordTranslation.ACCESSIBILITY_TV_LONG_PRESS_FORWARD_ANNOUNCEMENT)
                        }
                        setCurrentScrubTimestamp(min(newTime, totalDuration.inWholeMilliseconds))
                    }
                    else -> {}
                }
                if (elapsedTime >= 1000) {
                    increment *= 1.03
                }
            }
        }
    }

    // Moves a fixed 3 s per 50 ms tick, which is 60 s of content per real second, with no
    // acceleration. When the position reaches 0 or the total captured at start, it is clamped
    // there and resetScrubAndAnnounce cancels this timer and announces the position. Scrub mode
    // itself stays on.
    private fun startFastSeekTimer(action: JasperTvSeekbarRemoteAction, totalDuration: Duration): Timer {
        var elapsedTime = 0

        return timerFactory.repeatable(50.milliseconds) {
            currentScrubTime.value?.let { current ->
                elapsedTime += 50
                when {
                    action == JasperTvSeekbarRemoteAction.REWIND -> {
                        val newTime = (current - 3.seconds)
                        setCurrentScrubTimestamp(max(newTime.inWholeMilliseconds, 0L))
                        if (newTime.inWholeMilliseconds <= 0) {
                            resetScrubAndAnnounce()
                        }
                    }

                    action == JasperTvSeekbarRemoteAction.FORWARD -> {
                        val newTime = (current + 3.seconds)
                        setCurrentScrubTimestamp(min(newTime.inWholeMilliseconds, totalDuration.inWholeMilliseconds))
                        // Example: with a total of 60 s and a current position of 58 s, the step
                        // gives 61 s. The position is clamped to 60 s and the timer ends.
                        if (newTime >= totalDuration) {
                            resetScrubAndAnnounce()
                        }
                    }
                }
            }
        }
    }

    // cancelRepeatTimer must run before the flags are set, because it resets both of them to
    // false. If the total duration is unknown, the method returns after that reset without
    // starting a timer.
    private fun handleFastSeek(action: JasperTvSeekbarRemoteAction) {
        if (action !in listOf(JasperTvSeekbarRemoteAction.REWIND, JasperTvSeekbarRemoteAction.FORWARD)) return

        cancelRepeatTimer()

        val total = totalDuration.getCurrentOrNull() ?: return

        when (action) {
            JasperTvSeekbarRemoteAction.REWIND -> {
                isFastForward.value = false
                isRewinding.value = true
                // The rewind and fast-forward announcements are set once, when the mode starts,
                // not on every tick.
                accessibilityAnnouncement.value =
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_REWINDING_ANNOUNCEMENT)
            }

            JasperTvSeekbarRemoteAction.FORWARD -> {
                isFastForward.value = true
                isRewinding.value = false
                accessibilityAnnouncement.value =
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FAST_FORWARDING_ANNOUNCEMENT)
            }

            else -> {}
        }

        repeatTimer = startFastSeekTimer(action, total)
    }

    // Builds text such as "<skip forward text>, <currently at … options>" joined with a space. The
    // position part comes from getCurrentPositionAccessibility, so nothing is announced until that
    // promise resolves. Android TV sends the text through the debounced subject; other platforms
    // send it directly. Actions other than the skip and arrow keys add no prefix.
    private fun announceSkip(remoteAction: JasperTvSeekbarRemoteAction) {
        val action = when (remoteAction) {
            JasperTvSeekbarRemoteAction.SKIP_FORWARD, JasperTvSeekbarRemoteAction.RIGHT -> i18n.get(
                JasperKWordTranslation.ACCESSIBILITY_TV_SKIP_FORWARD_ANNOUNCEMENT,
            ) + ","
            JasperTvSeekbarRemoteAction.SKIP_BACKWARD, JasperTvSeekbarRemoteAction.LEFT -> i18n.get(
                JasperKWordTranslation.ACCESSIBILITY_TV_SKIP_BACKWARD_ANNOUNCEMENT,
            ) + ","
            else -> null
        }

        getCurrentPositionAccessibility().onSuccess { currentPositionAccessibilityMessage ->
            val components = listOfNotNull(
                action,
                currentPositionAccessibilityMessage,
            )
            val announcement = components.joinToString(" ")
            if (platformInformation?.platform == JasperPlatform.ANDROID_TV) {
                androidTvAnnouncement.value = announcement
            } else {
                accessibilityAnnouncement.value = announcement
            }
        }
    }

    // On Web TV the cancel text is followed by the play-button hint change text in a single
    // announcement. Other platforms get the cancel text alone.
    private fun announceSeekCanceled() {
        if (this.platformInformation?.platform == JasperPlatform.WEB_TV) {
            listOf(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_SEEK_CANCELED_ANNOUNCEMENT),
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT),
            )
                .joinToString(" ").also { accessibilityAnnouncement.value = it }
        } else {
            accessibilityAnnouncement.value =
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_SEEK_CANCELED_ANNOUNCEMENT)
        }
    }

    // Besides announcing, this commits the scrub. After stopping any repeat timer, and only while
    // isScrubbing is true, it calls setIsUserScrubbing(false). That seeks to the scrub position
    // when it lies more than a second from playback, and then scrub mode is cleared.
    private fun announceResumed() {
        cancelRepeatTimer()
        if (isScrubbing()) {
            if (this.platformInformation?.platform == JasperPlatform.WEB_TV) {
                listOf(
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_RESUMING_PLAYBACK_ANNOUNCEMENT),
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT),
                )
                    .joinToString(" ").also { accessibilityAnnouncement.value = it }
            } else {
                accessibilityAnnouncement.value =
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_RESUMING_PLAYBACK_ANNOUNCEMENT)
            }
            setIsUserScrubbing(false)
            setScrubbing(false)
        }
    }

    // Abandons the scrub without seeking. It stops any repeat timer and, if scrubbing, reports
    // onScrubFinished(Duration.ZERO) and clears the scrub position.
    private fun cancelScrub() {
        cancelRepeatTimer()
        if (isScrubbing()) {
            setScrubbing(false)
            isUserScrubbing.value = false
            actionDelegate.onScrubFinished(Duration.ZERO)
            currentScrubTime.value = null
        }
    }

    // Used when no playback position is known. The scrub starts with a null position, and the
    // delegate is told it starts at zero.
    private fun startScrubFromLiveEdge() {
        isUserScrubbing.value = true
        currentScrubTime.value = null
        actionDelegate.onScrubStarted(Duration.ZERO)
    }

    // Called when playback runs while scrubbing. If the scrub position and the current position
    // are more than one second apart, the scrub is committed through announceResumed. If they
    // match, or either is unknown, the scrub is dropped through cancelScrub.
    private fun onScrubPositionChanged() {
        val scrubTime = currentScrubTime.value
        val currentPosition = currentTimestamp.getCurrentOrNull()
        if (scrubTime != null && currentPosition != null && isDifferentSecond(scrubTime, currentPosition)) {
            announceResumed()
        } else {
            cancelScrub()
        }
    }

    // Compares only the major version. "4.1" and "5" pass, while "3.9", null, or a non-numeric
    // head such as "x.2" do not.
    private fun isWebTvVersionAtLeast4(version: String?) = version?.split(".")?.firstOrNull()
        ?.toIntOrNull()?.let { it >= 4 } == true

    // Turns an offset behind live into the wall-clock time it refers to. Example: 90 s behind at
    // 20:00:00 gives 19:58:30. That time is formatted in the content's language and converted to
    // its spoken form; a null conversion yields an empty string.
    private fun Duration.formatLiveEdgeTime(language: JasperLanguage): String {
        val instant: Instant = Clock.System.now().minus(this)
        val format = JasperDateFormatterFormat.TIME_OF_DAY_LONG
        val formattedTime = JasperDateFormatter().formatDate(instant, format, language)
        val accessibilityTime = when (language) {
            JasperLanguage.EN -> formattedTime.accessibilityEnglishTimeOfDay(format)
            JasperLanguage.FR -> formattedTime.accessibilityFrenchTimeOfDay(format)
        }
        return accessibilityTime ?: ""
    }

    // Supplies the position for the TV progress bar. While the user scrubs, it follows the scrub
    // time. Behind the live edge with linear playback, it follows the playback position only while
    // buffering or paused and emits nothing otherwise, so the bar holds still. On the live edge
    // with linear playback it emits the total, pinning the bar at the end. In all other cases it
    // follows playback.
    override val tvProgress: Publisher<Long> = isUserScrubbing.safeCombine(isOnLiveEdge, requiresLinearPlayback)
        .switchMap { (isScrubbingValue, isOnLiveEdgeValue, linearPlaybackRequired) ->
            when {
                isScrubbingValue -> currentScrubTime
                !isOnLiveEdgeValue && linearPlaybackRequired ->
                    playerState.switchMap { player ->
                        when (player) {
                            JasperPlayerState.BUFFERING, JasperPlayerState.PAUSED -> currentTimestamp
                            else -> Publishers.never()
                        }
                    }
                isOnLiveEdgeValue && linearPlaybackRequired -> totalDuration
                else -> currentTimestamp
            }
        }.map { it.inWholeMilliseconds }

    // Compares truncated whole seconds. Example: 10.9 s against 12.1 s gives |12 − 10| = 2, so
    // they count as different. 11.0 s against 12.9 s gives 1, so they count as the same.
    private fun isDifferentSecond(scrubTime: Duration, currentPosition: Duration): Boolean =
        abs(currentPosition.inWholeSeconds - scrubTime.inWholeSeconds) > 1

    // Keys that can open scrub mode from idle. CLICK enters scrub mode but is not itself a seek
    // step.
    private val allRemoteActions = listOf(
        JasperTvSeekbarRemoteAction.LEFT,
        JasperTvSeekbarRemoteAction.RIGHT,
        JasperTvSeekbarRemoteAction.REWIND,
        JasperTvSeekbarRemoteAction.FORWARD,
        JasperTvSeekbarRemoteAction.SKIP_BACKWARD,
        JasperTvSeekbarRemoteAction.SKIP_FORWARD,
        JasperTvSeekbarRemoteAction.CLICK,
    )

    // Used by isBackAction, so UP and DOWN count as back presses whenever the vertical case in
    // keyDownRemoteAction has not already caught them.
    private val navigationActions = listOf(
        JasperTvSeekbarRemoteAction.BACK,
        JasperTvSeekbarRemoteAction.UP,
        JasperTvSeekbarRemoteAction.DOWN,
    )

    private val verticalActions = listOf(
        JasperTvSeekbarRemoteAction.UP,
        JasperTvSeekbarRemoteAction.DOWN,
    )

    private val horizontalActions = listOf(
        JasperTvSeekbarRemoteAction.RIGHT,
        JasperTvSeekbarRemoteAction.LEFT,
    )

    private val selectActions = listOf(
        JasperTvSeekbarRemoteAction.SELECT,
        JasperTvSeekbarRemoteAction.PLAY,
        JasperTvSeekbarRemoteAction.PLAY_PAUSE,
    )

    // Both direction lists mix the fast-seek keys with the arrow and skip keys; handleSeekAction
    // separates them.
    private val forwardActions = listOf(
        JasperTvSeekbarRemoteAction.FORWARD,
        JasperTvSeekbarRemoteAction.RIGHT,
        JasperTvSeekbarRemoteAction.SKIP_FORWARD,
    )

    private val rewindActions = listOf(
        JasperTvSeekbarRemoteAction.REWIND,
        JasperTvSeekbarRemoteAction.LEFT,
        JasperTvSeekbarRemoteAction.SKIP_BACKWARD,
    )

    // Focus is on the seek bar only while isScrubbing is true. Otherwise a focused container
    // points to the play/pause button, using the live no-DVR variant when linear playback is
    // required.
    override val focusState: Publisher<JasperTvSeekbarFocusState> = isContainerFocused.switchMap { focused ->
        if (focused) {
            isScrubbing.safeCombine(requiresLinearPlayback).map { (isScrubbingValue, linearPlaybackRequired) ->
                when {
                    isScrubbingValue -> JasperTvSeekbarFocusState.SEEKBAR
                    linearPlaybackRequired -> JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON_LIVE_NO_DVR
                    else -> JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON
                }
            }
        } else {
            JasperTvSeekbarFocusState.NOT_FOCUSED.just()
        }
    }

    // region RemoteActions
    override val keyDownRemoteAction: JasperViewModelTvAction<JasperTvSeekbarRemoteAction> = JasperViewModelTvAction { remoteAction ->
        isKeyHeld = false
        // The first matching case wins, so the order of cases matters. SELECT while not scrubbing
        // toggles play/pause. Keys in allRemoteActions start scrubbing, but only when not already
        // scrubbing and not in an ad or linear live content.
        when {
            isSelectWhenIdle(remoteAction) -> togglePlayPause()
            isSeekAction(remoteAction) -> {
                // retry is true for every seek key, since each one is in the forward or rewind
                // list, and false for CLICK; either way this branch returns true. The first step
                // runs only after prepareScrubbing resolves, that is, once the player is paused or
                // buffering.
                val retry = !isNotSeekAction(remoteAction) && (
                    isForwardAction(
                        remoteAction,
                    ) || isRewindAction(remoteAction)
                    )
                prepareScrubbing().onSuccess {
                    if (retry) handleSeekAction(remoteAction)
                }
                retry || isNotSeekAction(remoteAction)
            }
            // Once scrubbing, forward and rewind keys go straight to the seek handling.
            isForwardAction(remoteAction) && isScrubbing() -> {
                handleSeekAction(remoteAction)
                true
            }
            isRewindAction(remoteAction) && isScrubbing() -> {
                handleSeekAction(remoteAction)
                true
            }
            // UP or DOWN while scrubbing abandons the scrub and returns false, the same result as
            // an unmatched key.
            isVerticalActionScrubbing(remoteAction) -> {
                cancelScrub()
                false
            }
            // UP and DOWN reach this case only when not scrubbing, so for them it returns false.
            // BACK returns true only if a scrub was cancelled. The flag is read before cancelScrub
            // clears it.
            isBackAction(remoteAction) -> {
                val wasScrubbing = isScrubbingNow()
                cancelScrub()
                wasScrubbing.also { if (it) announceSeekCanceled() }
            }
            // Stops a running long-press or fast seek and announces the position, while staying in
            // scrub mode.
            isPauseWhileScrubbing(remoteAction) -> {
                resetScrubAndAnnounce()
                true
            }
            // SELECT, PLAY or PLAY_PAUSE during a scrub commits the scrub position.
            isSelectWhileScrubbing(remoteAction) -> {
                announceResumed()
                true
            }
            // During an ad or linear live content, left and right are consumed with no effect.
            isHorizontalActionLive(remoteAction) -> true
            else -> false
        }
    }

    override val keyUpRemoteAction: JasperViewModelTvAction<JasperTvSeekbarRemoteAction> = JasperViewModelTvAction { remoteAction ->
        isKeyHeld = true
        when (remoteAction) {
            JasperTvSeekbarRemoteAction.LEFT,
            JasperTvSeekbarRemoteAction.RIGHT,
            JasperTvSeekbarRemoteAction.SKIP_BACKWARD,
            JasperTvSeekbarRemoteAction.SKIP_FORWARD,
            -> {
                // If a repeat timer ran, the position is announced 200 ms after the key is
                // released.
                if (repeatTimer != null) {
                    timerFactory.single(200.milliseconds) {
                        announceCurrentPosition()
                    }
                }
                cancelRepeatTimer()
                // A start timer that is still pending means the key was released within 400 ms, so
                // the press becomes a single step plus its announcement.
                if (seekStartTimer != null) {
                    cancelSeekStartTimer()
                    adjustScrubTime(remoteAction)
                    announceSkip(remoteAction)
                }
                // Clearing the flag lets the next press arm the start timer again.
                isSeekScheduled = false
                true
            }

            else -> false
        }
    }
    // endregion

    private fun setScrubbing(value: Boolean) {
        isScrubbing.value = value
    }

    // Unknown values count as false. Returns true during an ad, or when live content requires
    // linear playback.
    private fun isPlayingAdOrLinearLive() =
        (isLive.getCurrentOrNull() == true && requiresLinearPlayback.getCurrentOrNull() == true) || isPlayingAd.getCurrentOrNull() == true

    // SELECT acts as pause only while accessibility is active.
    private fun isSelectOnAccessible(remoteAction: JasperTvSeekbarRemoteAction) =
        remoteAction == JasperTvSeekbarRemoteAction.SELECT && (isAccessibilityActive.getCurrentOrNull() ?: false)

    // Every stop of a repeat timer also clears both fast-seek flags, so the tooltip leaves that
    // mode.
    private fun cancelRepeatTimer() {
        repeatTimer?.cancel()
        repeatTimer = null
        setRewinding(false)
        setFastForward(false)
    }

    private fun setFastForward(value: Boolean) {
        isFastForward.value = value
    }

    private fun setRewinding(value: Boolean) {
        isRewinding.value = value
    }

    // Cancels only the 400 ms start timer; the repeat timer is unaffected.
    private fun cancelSeekStartTimer() {
        seekStartTimer?.cancel()
        seekStartTimer = null
    }

    private fun isBackAction(remoteAction: JasperTvSeekbarRemoteAction) = navigationActions.contains(remoteAction)

    private fun isSelectWhileScrubbing(remoteAction: JasperTvSeekbarRemoteAction) =
        selectActions.contains(remoteAction) && isScrubbing()

    private fun isHorizontalActionLive(remoteAction: JasperTvSeekbarRemoteAction) =
        horizontalActions.contains(remoteAction) && isPlayingAdOrLinearLive()

    private fun isVerticalActionScrubbing(remoteAction: JasperTvSeekbarRemoteAction) =
        verticalActions.contains(remoteAction) && isScrubbing()

    private fun isForwardAction(remoteAction: JasperTvSeekbarRemoteAction) =
        forwardActions.contains(remoteAction)

    private fun isNotSeekAction(remoteAction: JasperTvSeekbarRemoteAction) =
        remoteAction !in listOf(
            JasperTvSeekbarRemoteAction.LEFT,
            JasperTvSeekbarRemoteAction.RIGHT,
            JasperTvSeekbarRemoteAction.REWIND,
            JasperTvSeekbarRemoteAction.FORWARD,
            JasperTvSeekbarRemoteAction.SKIP_BACKWARD,
            JasperTvSeekbarRemoteAction.SKIP_FORWARD,
        )

    private fun isRewindAction(remoteAction: JasperTvSeekbarRemoteAction) =
        rewindActions.contains(remoteAction)

    // Stops matching once scrubbing, which lets keyDownRemoteAction route later keys to its scrub
    // cases.
    private fun isSeekAction(remoteAction: JasperTvSeekbarRemoteAction) =
        allRemoteActions.contains(remoteAction) && !isScrubbing() && !isPlayingAdOrLinearLive()

    private fun isSelectWhenIdle(remoteAction: JasperTvSeekbarRemoteAction) =
        remoteAction == JasperTvSeekbarRemoteAction.SELECT && !isScrubbing()

    // Counts only while a repeat timer is running. The trigger is PAUSE or, with accessibility
    // active, SELECT.
    private fun isPauseWhileScrubbing(remoteAction: JasperTvSeekbarRemoteAction) =
        (remoteAction == JasperTvSeekbarRemoteAction.PAUSE || isSelectOnAccessible(remoteAction)) && repeatTimer != null && isScrubbing()

    // Web TV only. Uses the state read before the toggle: if the player is playing now, the
    // play-button hint change is announced, otherwise the pause one. The live no-DVR variant is
    // chosen once requiresLinearPlayback yields a value.
    private fun announcePlayPauseWebTv(playerState: JasperPlayerState) {
        if (platformInformation?.platform != JasperPlatform.WEB_TV) return

        Promise.from(requiresLinearPlayback, cancellableManager).onSuccess { isLinearPlaybackRequired ->
            if (playerState.isPlaying) {
                if (isLinearPlaybackRequired) {
                    accessibilityAnnouncement.value = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT)
                } else {
                    accessibilityAnnouncement.value = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT)
                }
            } else {
                if (isLinearPlaybackRequired) {
                    accessibilityAnnouncement.value = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT)
                } else {
                    accessibilityAnnouncement.value = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT)
                }
            }
        }
    }

    // Emits only when all four sources have values and the metadata holds data. It reads
    // tooltipTimestamp, not currentTimestamp. Live example: total 7,200 s and position 6,600 s
    // give 600 s behind live. That is spoken as a duration plus the from-live-edge text, or as a
    // clock time when useTimeOfDayAsLiveTimestamp is set. Non-live content reads "<position> of
    // <total>".
    private fun currentPositionAccessibilityPublisher(): Publisher<String> =
        isLive.safeCombine(
            tooltipTimestamp,
            totalDuration,
            contentMetadata.filterIsData(),
        ).map { (isLive, current, total, metadata) ->
            if (isLive) {
                val fromLive = total - current
                if (useTimeOfDayAsLiveTimestamp) {
                    fromLive.formatLiveEdgeTime(metadata.value.translationLanguage)
                } else {
                    "${
                        fromLive.toAccessibilityTime(i18n)
                    } ${i18n.get(JasperKWordTranslation.ACCESSIBILITY_FROM_LIVE_EDGE)}"
                }
            } else {
                "${current.toAccessibilityTime(i18n)} " +
                    "${i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_OF_ANNOUNCEMENT)} " +
                    total.toAccessibilityTime(i18n)
            }
        }

    // Resolves on the first paused or buffering state the player emits.
    private fun awaitPausedState() = Promise.from(playerState.filter { isPausedOrBuffering(it) }, cancellableManager)

    private fun isPausedOrBuffering(it: JasperPlayerState) =
        it.isPaused || it.isBuffering

    private fun announceCurrentPosition() {
        getCurrentPositionAccessibility().onSuccess {
            setAccessibilityMessage(it)
        }
    }

    // Wraps the position text as "<currently at> <position>, <seek mode options>".
    private fun getCurrentPositionAccessibility(): Promise<String> =
        Promise.from(currentPositionAccessibilityPublisher(), cancellableManager).onSuccessReturn { currentPositionAccessibilityString ->
            Promise.resolve(
                "${i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_CURRENTLY_AT_ANNOUNCEMENT)} $currentPositionAccessibilityString, ${i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_SEEK_MODE_OPTIONS_ANNOUNCEMENT)}",
            )
        }

    // region focus
    override fun onContainerFocusChanged(isFocused: Boolean) {
        isContainerFocused.value = isFocused
        // Losing focus while scrubbing abandons the scrub without seeking.
        if (!isFocused && isScrubbing()) {
            cancelScrub()
        }
    }

    private fun isScrubbing(): Boolean = isScrubbing.value ?: false

    private fun isScrubbingNow(): Boolean = isScrubbing()

    // Starting a scrub tells the delegate a seek began, then starts at the known position, or from
    // the live edge when none is known. Ending with a null scrub position finishes at zero.
    // Otherwise the position is cleared, and when it lies more than a second from playback the
    // delegate seeks; isUserScrubbing drops only in that completion callback. A scrub within the
    // same second ends at zero. If the current position is unknown when ending, no delegate call
    // is made and isUserScrubbing keeps its value.
    override fun setIsUserScrubbing(isUserScrubbing: Boolean) {
        if (isUserScrubbing) {
            actionDelegate.onSeekStarted()
            val currentTime = currentTimestamp.getCurrentOrNull() ?: return startScrubFromLiveEdge()
            this.isUserScrubbing.value = true
            actionDelegate.onScrubStarted(currentTime)
            currentScrubTime.value = currentTime
        } else {
            val scrubTime = currentScrubTime.value
            if (scrubTime == null) {
                this.isUserScrubbing.value = false
                actionDelegate.onSeekFinished()
                actionDelegate.onScrubFinished(Duration.ZERO)
                return
            }

            currentScrubTime.value = null

            currentTimestamp.getCurrentOrNull()?.let { currentPosition ->
                if (isDifferentSecond(scrubTime, currentPosition)) {
                    // The seek target is sent in milliseconds, and the scrub is reported finished
                    // at that position once the delegate runs the callback.
                    actionDelegate.onSeek(scrubTime.inWholeMilliseconds) {
                        this.isUserScrubbing.value = false
                        actionDelegate.onScrubFinished(scrubTime)
                        actionDelegate.onSeekFinished()
                    }
                } else {
                    this.isUserScrubbing.value = false
                    actionDelegate.onScrubFinished(Duration.ZERO)
                    actionDelegate.onSeekFinished()
                }
            }
        }
    }
    // endregion

    private fun buildAndroidTvLabel(pair: Pair<JasperPlayerState, Boolean>): String = when {
        pair.second -> "" // Hide when scrubbing
        // Names the pause action while playing or buffering, and play otherwise.
        pair.first in listOf(JasperPlayerState.PLAYING, JasperPlayerState.BUFFERING) ->
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)

        else -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
    }

    // Follows the same choice as the label. The third value, requiresLinearPlayback, selects the
    // live no-DVR texts, and every non-empty hint carries the same prefix.
    private fun buildAndroidTvHint(
        triple: Triple<JasperPlayerState, Boolean, Boolean>,
    ) = when {
        triple.second -> AndroidTvViewModelAccessibilityHint.EMPTY_HINT
        triple.first in listOf(JasperPlayerState.PLAYING, JasperPlayerState.BUFFERING) ->
            AndroidTvViewModelAccessibilityHint(
                hint =
                if (triple.third) {
                    ViewModelAccessibilityHint(
                        text = i18n.get(
                            JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT,
                        ),
                        changeAnnouncement = i18n.get(
                            JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT,
                        ),
                    )
                } else {
                    ViewModelAccessibilityHint(
                        text = i18n.get(
                            JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT,
                        ),
                        changeAnnouncement = i18n.get(
                            JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT,
                        ),
                    )
                },
                prefix = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
            )

        else -> AndroidTvViewModelAccessibilityHint(
            hint =
            if (triple.third) {
                ViewModelAccessibilityHint(
                    text = i18n.get(
                        JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT,
                    ),
                    changeAnnouncement = i18n.get(
                        JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT,
                    ),
                )
            } else {
                ViewModelAccessibilityHint(
                    text = i18n.get(
                        JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT,
                    ),
                    changeAnnouncement = i18n.get(
                        JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT,
                    ),
                )
            },
            prefix = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
        )
    }

    private fun setAccessibilityMessage(currentPositionAccessibilityMessage: String) {
        accessibilityAnnouncement.value = currentPositionAccessibilityMessage
    }

    override val webTvAccessibilityRole: Publisher<String> =
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON).just()
    // Always true off Tizen. On Tizen it is true for major version 4 or later, or while
    // accessibility is inactive. Example: version "3.2" with accessibility active gives false.
    override val webTvAriaLiveEnabled: Publisher<Boolean> =
        isAccessibilityActive.map { accessibilityActive ->
            platformInformation?.webTvOS?.takeIf { it == JasperPlatformWebTvOS.TIZEN }?.let {
                isWebTvVersionAtLeast4(platformInformation.webTvVersion) || !accessibilityActive
            } ?: true
        }
    // The seek bar is exposed as a button class only while not scrubbing.
    override val androidTvShouldSetSeekbarAsButtonClass: Publisher<Boolean> = isScrubbing.reverse()
    // The 200 ms debounce collapses rapid state changes before the label is rebuilt, and
    // distinctUntilChanged drops repeated labels.
    override val androidTvAccessibilityLabel: Publisher<String> =
        playerState.safeCombine(isScrubbing)
            .debounce(200.milliseconds)
            .map { buildAndroidTvLabel(it) }
            .distinctUntilChanged()
    override val androidTvAccessibilityHint: Publisher<AndroidTvViewModelAccessibilityHint> =
        playerState.safeCombine(isScrubbing, requiresLinearPlayback.distinctUntilChanged())
            .debounce(200.milliseconds)
            .map { buildAndroidTvHint(it) }
            .distinctUntilChanged()

    // Resolves at once if already scrubbing. Otherwise it raises isUserScrubbing through
    // setIsUserScrubbing(true) immediately, and sets isScrubbing only once the player is paused or
    // buffering.
    private fun prepareScrubbing(): Promise<Unit> {
        if (isScrubbing()) return Promise.Companion.resolve(Unit)

        setIsUserScrubbing(true)
        return awaitPausedState().onSuccessReturn {
            setScrubbing(true)
            Promise.Companion.resolve(Unit)
        }
    }

    // The child manager is added to the player's manager, so cancelling the player's manager also
    // ends this subscription and the stored promises' manager. Each call creates another
    // subscription.
    override fun startMonitoring(playerCancellableManager: CancellableManager) {
        val cancellableManager = CancellableManager()
        playerCancellableManager.add(cancellableManager)
        subscribePlaybackState(cancellableManager)
        this.cancellableManager = cancellableManager
    }

    // Leaves scrub mode once playback resumes while scrubbing.
    private fun subscribePlaybackState(cancellableManager: CancellableManager) {
        // Each emission with scrubbing true and the player playing calls onScrubPositionChanged.
        // Both of its branches clear isScrubbing, so this fires once per scrub.
        isScrubbing.safeCombine(playerState).filter { (isScrubbing, playerState) ->
            isScrubbing && playerState.isPlaying
        }.subscribe(cancellableManager) {
            onScrubPositionChanged()
        }
    }

    // Stops the running timer and announces the position; scrub mode stays on.
    private fun resetScrubAndAnnounce() {
        cancelRepeatTimer()
        announceCurrentPosition()
    }

    // With no known player state, it returns false and sends nothing. Otherwise it announces (Web
    // TV only), then sends PAUSE to the delegate if playing and PLAY if not.
    private fun togglePlayPause(): Boolean {
        val playerState = playerState.getCurrentOrNull() ?: return false
        announcePlayPauseWebTv(playerState)
        val userInteractionType =
            if (playerState.isPlaying) JasperUserInteractionType.PAUSE else JasperUserInteractionType.PLAY
        actionDelegate.onTogglePlayPause(userInteractionType)
        return true
    }

    companion object
}
