/*
 * Builds the seek bar's view state from the player's position, total duration, scrub state and
 * live flag. It turns these into time labels, progress, accessibility text, ad markers and a
 * tooltip. isUserScrubbing, read from the scrubbing monitor, steers most streams. While the user
 * scrubs, they switch from the playback time to currentScrubTime, which the view fills through
 * setCurrentScrubTimestamp. Subclasses supply duration and setIsUserScrubbing. Seeking while
 * scrubbing only happens once startMonitoringUserScrubbingForSeekOnScrub has been called with the
 * player's cancellable manager.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.RepeatablePublisher
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.sample
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import org.reactivestreams.Publisher

abstract class BaseSeekBarViewModelImpl(
    private val i18n: I18N,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    val currentTimestamp: Publisher<Duration>,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    val totalDuration: Publisher<Duration>,
    adBreaks: Publisher<List<JasperAdBreak>>,
    shouldBeAccessible: Publisher<Boolean>,
    private val isLive: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    override val bufferPercent: Publisher<Int>,
    trickPlay: Publisher<JasperTrickPlay>,
    val useTimeOfDayAsLiveTimestamp: Boolean,
    platformInformation: JasperPlatformInformation? = null,
    currentlyOpenedPanel: Publisher<JasperPanel> = just(JasperPanel.NONE),
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
    isSeekBarHidden: Publisher<Boolean>,
    val actionDelegate: JasperControlActionDelegate,
    val userScrubbingMonitor: UserScrubbingMonitor,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(), JasperSeekBarViewModel {

    /**
     * Built lazily because the tooltip reads tooltipTimestamp and tooltipTimestampLabel, which are
     * initialized further down in the class body. An eager initializer here would run before them.
     */
    override val seekBarTooltip by lazy {
        createSeekBarTooltip(trickPlay, isCasting, currentlyOpenedPanel, platformInformation, trickPlayConfiguration, brandImageFlowProvider)
    }

    /**
     * Has no initial value, so every branch that reads it stays silent until the view first calls
     * setCurrentScrubTimestamp. hoverTimestamp, by contrast, starts at zero.
     */
    val currentScrubTime = Publishers.behaviorSubject<Duration>()
    private val hoverTimestamp = Publishers.behaviorSubject<Duration>(0.milliseconds)
    /**
     * Added to the player's manager so the seek-on-scrub subscription ends with the player. Each
     * new call to the monitoring method replaces the previous subscription.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()

    /**
     * Measures from the scrub position while scrubbing and from playback otherwise. For example, a
     * 60 min total at 45 min gives 15 min. It is shared so both remaining-time label streams reuse
     * one upstream subscription.
     */
    private val remainingTime = isUserScrubbing.switchMap { isUserScrubbing ->
        if (isUserScrubbing) {
            totalDuration.safeCombine(currentScrubTime).map { (total, scrub) -> total - scrub }
        } else {
            totalDuration.safeCombine(currentTimestamp).map { (total, current) -> total - current }
        }
    }.shared()

    /**
     * While scrubbing, the elapsed label and accessibility value follow the finger rather than
     * playback.
     */
    private val displayedTimestamp = isUserScrubbing.switchMap { isUserScrubbing ->
        if (isUserScrubbing) currentScrubTime else currentTimestamp
    }

    override val elapsedTimeLabel = label {
        text = displayedTimestamp.timeLabel()
        hidden = isLive
    }

    override val remainingTimeLabel = label {
        accessibilityElement = shouldBeAccessible
        accessibilityLabel = remainingTime.map { timestamp ->
            timestamp.toAccessibilityTime(i18n, i18n.get(JasperKWordTranslation.ACCESSIBILITY_TIME_REMAINING))
        }
        text = remainingTime.map { timestamp -> timestamp.toTimestampLabel() }
        hidden = isLive
    }

    override val durationTimeLabel = label {
        text = totalDuration.map { timestamp -> timestamp.toTimestampLabel() }
        hidden = isLive
    }

    /**
     * TV platforms never expose the progress view as an accessibility element, whatever
     * shouldBeAccessible says.
     */
    override val progressView = MutableViewModel().apply {
        accessibilityElement = if (platformInformation?.platform?.isTv() == true) just(false) else shouldBeAccessible
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SEEKBAR))
    }

    /**
     * The "elapsed" suffix is added only during normal playback. While scrubbing, the time is read
     * with no suffix.
     */
    override val accessibilityValue = isUserScrubbing.safeCombine(displayedTimestamp)
        .map { (isUserScrubbing, elapsedTime) ->
            val suffix = if (!isUserScrubbing) i18n.get(JasperKWordTranslation.ACCESSIBILITY_TIME_ELAPSED) else ""
            elapsedTime.toAccessibilityTime(i18n, suffix)
        }

    /**
     * While scrubbing this emits nothing, so playback updates do not move the bar under the user.
     * Values are whole milliseconds, and 0 is emitted before the first timestamp arrives.
     */
    override val progress = isUserScrubbing.switchMap { isUserScrubbing ->
        if (isUserScrubbing) {
            Publishers.never<Long>()
        } else {
            currentTimestamp.map { timestamp -> timestamp.inWholeMilliseconds }
        }
    }.startWith(0L)

    /**
     * On web, the tooltip follows the hover position when not scrubbing. On other platforms it
     * follows only the scrub time.
     */
    val tooltipTimestamp = if (platformInformation?.platform?.isWeb(false) == true) {
        isUserScrubbing.switchMap { isUserScrubbing ->
            if (isUserScrubbing) currentScrubTime else hoverTimestamp
        }
    } else {
        currentScrubTime
    }.shared()

    val tooltipTimestampLabel = label {
        text = tooltipTimestamp.timeLabel()
    }

    /**
     * Keeps only mid-roll breaks. On live content all of them are kept. Otherwise a break is
     * dropped when it lies past the end: with a total of 1,800,000 ms, a break at 1,900,000 ms
     * gets no marker.
     */
    override val adMarkers = adBreaks.safeCombine(totalDuration, isLive).map { (adBreaks, totalDuration, isLive) ->
        adBreaks.mapNotNull { adBreak ->
            if (adBreak.type == JasperAdBreakType.MID_ROLL && (isLive || adBreak.timestampInMilliseconds <= totalDuration.inWholeMilliseconds)) {
                JasperSeekBarMarker(adBreak.timestampInMilliseconds)
            } else {
                null
            }
        }
    }

    override var hidden = isSeekBarHidden

    final override val isUserScrubbing: Publisher<Boolean>
        get() = userScrubbingMonitor.isUserScrubbing

    /**
     * With SeekOnScrub, emits the latest scrub time at most once per 250 ms, which limits how
     * often a seek is sent. Every other trick-play mode never emits.
     */
    private val seekOnScrubTime = trickPlay.switchMap { play ->
        when (play) {
            is JasperTrickPlay.SeekOnScrub ->
                currentScrubTime.sample(
                    250.milliseconds
                )

            else -> Publishers.never()
        }
    }

    abstract override val duration: Publisher<Long>

    /**
     * The view reports milliseconds. For example, 90000 is stored as 1m 30s.
     */
    override fun setCurrentScrubTimestamp(timestampInMilliseconds: Long) {
        currentScrubTime.value = timestampInMilliseconds.milliseconds
    }

    override fun setHoverTimestamp(timestampInMilliseconds: Long) {
        hoverTimestamp.value = timestampInMilliseconds.milliseconds
    }

    abstract override fun setIsUserScrubbing(isUserScrubbing: Boolean)

    private fun createSeekBarTooltip(
        trickPlay: Publisher<JasperTrickPlay>,
        isCasting: Publisher<Boolean>,
        currentlyOpenedPanel: Publisher<JasperPanel>,
        platformInformation: JasperPlatformInformation?,
        trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration?,
        brandImageFlowProvider: JasperImageFlowProvider
    ) = SeekBarTooltipViewModelImpl(
        currentPlaybackTime = currentTimestamp,
        currentScrubbingTime = tooltipTimestamp,
        trickPlayCues = trickPlay.map { play -> play.cues },
        isUserScrubbing = isUserScrubbing,
        isCasting = isCasting,
        currentTimeLabel = tooltipTimestampLabel,
        currentlyOpenedPanel = currentlyOpenedPanel,
        platformInformation = platformInformation,
        trickPlayConfiguration = trickPlayConfiguration,
        brandImageFlowProvider = brandImageFlowProvider
    )

    /**
     * For live content the label shows how far the given time is behind the live edge, computed as
     * total minus timestamp. For example, a 2 h total at 1 h 50 min gives 10 min, shown as a
     * negative offset or as the clock time 10 min ago. The one-second timer makes the clock-time
     * label advance even when the position stops. Metadata only passes once it holds data, since
     * it supplies the language. distinctWindow(1) drops a label equal to the previous one.
     */
    private fun Publisher<Duration>.timeLabel(): Publisher<String> {
        return isLive.switchMap { isLive ->
            if (isLive) {
                safeCombine(
                    totalDuration,
                    contentMetadata.filterIsData(),
                    RepeatablePublisher(1000.milliseconds, timerFactory)
                ).map { (timestamp, total, content) ->
                    val seekableRange = total - timestamp
                    if (useTimeOfDayAsLiveTimestamp) {
                        formatTimeOfDay(seekableRange, content.value.translationLanguage)
                    } else {
                        formatRemaining(seekableRange)
                    }
                }.distinctWindow(1)
            } else {
                map { timestamp -> timestamp.toTimestampLabel() }
            }
        }
    }

    /**
     * Seeks are sent only while isUserScrubbing is true. When scrubbing ends, the switch to never
     * stops further seeks.
     */
    override fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager) {
        playerCancellableManager.add(cancellableManagerProvider)
        isUserScrubbing
            .switchMap { isUserScrubbing ->
                when (isUserScrubbing) {
                    true -> seekOnScrubTime
                    false -> Publishers.never()
                }
            }
            .subscribe(cancellableManagerProvider.cancelPreviousAndCreate()) { time ->
                actionDelegate.onSeek(time.inWholeMilliseconds) {}
            }
    }

    // Lets a value through only if it is not among the last [size] values received.
    private fun Publisher<String>.distinctWindow(size: Int): Publisher<String> {
        // The check runs before the new value is stored, and the oldest entry is evicted before
        // adding so the window never grows past size. With size 1, the input "a", "a", "b" lets
        // through "a" and then "b".
        val window = ArrayDeque<String>(size)
        return filter { value ->
            val performAction = !window.contains(value)

            if (window.size == size) {
                window.removeFirst()
            }
            window.add(value)

            performAction
        }
    }

    /**
     * Subtracts the offset from the current wall-clock time to give the clock time of the frame
     * being shown. For example, at 20:00 an offset of 10 min formats 19:50.
     */
    private fun formatTimeOfDay(
        liveEdgeOffset: Duration,
        language: JasperUILanguage
    ) = JasperDateFormatter()
        .formatDate(Clock.System.now() - liveEdgeOffset, JasperDateFormatterFormat.TIME_OF_DAY_LONG, language)

    private fun formatRemaining(liveEdgeOffset: Duration): String {
        // The minus sign appears only for at least one whole second behind the edge. At 0.8 s
        // behind, the label has no sign.
        val minus = if (liveEdgeOffset.inWholeSeconds > 0) "-" else ""
        return "$minus${liveEdgeOffset.toTimestampLabel()}"
    }
}
