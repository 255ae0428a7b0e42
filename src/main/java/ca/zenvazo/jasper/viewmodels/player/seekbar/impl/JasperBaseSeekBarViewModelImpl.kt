/*
 * Builds the reactive state of a player seek bar: elapsed, remaining and duration labels,
 * accessibility values, progress, a tooltip, ad markers and seek-on-scrub seeks. The
 * isUserScrubbing subject is the hub: most streams switch on it between the playback timestamp and
 * the scrub time pushed in through setCurrentScrubTimestamp. For live content, times are measured
 * back from the live edge (total duration minus position) and shown either as a negative offset or
 * as a time of day. Subclasses supply duration and setIsUserScrubbing. Seeks while scrubbing are
 * only sent after startMonitoringUserScrubbingForSeekOnScrub has been called with the player's
 * cancellable manager.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.sample
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.datetime.Clock

import org.reactivestreams.Publisher

abstract class JasperBaseSeekBarViewModelImpl(
    private val i18n: I18N,
    val currentTimestamp: Publisher<Duration>,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    protected val totalDuration: Publisher<Duration>,
    adBreaks: Publisher<List<JasperAdBreak>>,
    shouldBeAccessible: Publisher<Boolean>,
    private val isLive: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    override val bufferPercent: Publisher<Int>,
    trickPlay: Publisher<JasperTrickPlay>,
    protected val useTimeOfDayAsLiveTimestamp: Boolean,
    platformInformation: JasperPlatformInformation? = null,
    currentlyOpenedPanel: Publisher<JasperPanel> = JasperPanel.NONE.just(),
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
    val actionDelegate: JasperControlOverlayActionDelegate
) : MutableViewModel(), JasperSeekBarViewModel {

    override val isUserScrubbing: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * Created with no initial value, unlike hoverTime, which starts at zero.
     */
    protected val currentScrubTime: BehaviorSubject<Duration> = Publishers.behaviorSubject()
    private val hoverTime: BehaviorSubject<Duration> = Publishers.behaviorSubject(0.milliseconds)
    private val cancellableManagerProvider = CancellableManagerProvider()

    /**
     * While scrubbing, this follows the scrub position; otherwise it follows playback. switchMap
     * drops the old source each time the scrubbing flag flips.
     */
    internal val elapsedTime = isUserScrubbing.switchMap { scrubbing ->
        if (scrubbing) {
            currentScrubTime
        } else {
            currentTimestamp
        }
    }

    /**
     * Remaining time is total minus current, taken from the scrub time or the playback time. For
     * example, a 60-minute duration with the scrub at 45 minutes gives 15 minutes.
     */
    private val remainingTime = isUserScrubbing.switchMap { scrubbing ->
        if (scrubbing) {
            totalDuration.safeCombine(currentScrubTime).map { (durationTime, currentTime) ->
                durationTime - currentTime
            }
        } else {
            totalDuration.safeCombine(currentTimestamp).map { (durationTime, currentTime) ->
                durationTime - currentTime
            }
        }
    }

    override val elapsedTimeLabel: MutableLabelViewModel = label {
        // Passes false, so on live content this label always shows the offset from the live edge.
        // The tooltip label passes the constructor flag instead.
        text = createTimeText(elapsedTime, useTimeOfDayAsLiveTimestamp = false)
        // Shown only while the user is scrubbing.
        hidden = isUserScrubbing.reverse()
    }

    override val remainingTimeLabel: MutableLabelViewModel = label {
        accessibilityElement = shouldBeAccessible
        accessibilityLabel =
            remainingTime.map { time ->
                time.toAccessibilityTime(
                    i18n = i18n,
                    suffix = i18n[JasperKWordTranslation.ACCESSIBILITY_TIME_REMAINING]
                )
            }
        text = remainingTime.map { it.toTimestampLabel() }
        // Live content has no meaningful remaining time, so the label is hidden.
        hidden = isLive
    }

    override val durationTimeLabel: MutableLabelViewModel = label {
        text = totalDuration.map { time ->
            time.toTimestampLabel()
        }
    }

    override val progressView = MutableViewModel().apply {
        // The seek bar is never an accessibility element on TV platforms
        accessibilityElement =
            if (platformInformation?.platform?.isTv() == true) {
                false.just()
            } else {
                shouldBeAccessible
            }
        accessibilityLabel = i18n[JasperKWordTranslation.ACCESSIBILITY_SEEKBAR].just()
    }

    /**
     * While scrubbing, the suffix is an empty string, so only the time is read out. Otherwise the
     * elapsed-time phrase is appended.
     */
    override val accessibilityValue: Publisher<String> = isUserScrubbing.safeCombine(elapsedTime)
        .map { (scrubbing, timestamp) ->
            val timeElapsedLabel = if (scrubbing) {
                ""
            } else {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TIME_ELAPSED)
            }

            timestamp.toAccessibilityTime(
                i18n = i18n,
                suffix = timeElapsedLabel
            )
        }

    /**
     * Playback ticks are dropped while scrubbing, so progress stays where the user dragged it. The
     * stream starts at 0 before any timestamp arrives.
     */
    override val progress: Publisher<Long> = currentTimestamp.safeCombine(isUserScrubbing)
        .filter { (_, scrubbing) -> !scrubbing }
        .map { (timestamp, _) -> timestamp.inWholeMilliseconds }
        .startWith(0)

    /**
     * On web, the tooltip follows the hover position when not scrubbing. On other platforms it
     * only follows the scrub time.
     */
    protected val tooltipTimestamp =
        if (platformInformation?.platform?.isWeb(false) == true) {
            isUserScrubbing.switchMap { scrubbing ->
                if (scrubbing) {
                    currentScrubTime
                } else {
                    hoverTime
                }
            }
        } else {
            currentScrubTime
        }

    protected val tooltipTimestampLabel: MutableLabelViewModel = label {
        // Uses the constructor flag, so on live content the tooltip can show a time of day where
        // the elapsed label shows an offset.
        text = createTimeText(tooltipTimestamp, useTimeOfDayAsLiveTimestamp)
    }

    override val seekBarTooltip: JasperSeekBarTooltipViewModelImpl =
        JasperSeekBarTooltipViewModelImpl(
            currentPlaybackTime = currentTimestamp,
            currentScrubbingTime = tooltipTimestamp,
            trickPlayCues = trickPlay.map { it.cues },
            isUserScrubbing = isUserScrubbing,
            isCasting = isCasting,
            currentTimeLabel = tooltipTimestampLabel,
            currentlyOpenedPanel = currentlyOpenedPanel,
            platformInformation = platformInformation,
            trickPlayConfiguration = trickPlayConfiguration
        )

    /**
     * Markers are made only for mid-roll breaks or in-stream ads. Any other break type is left off
     * the bar.
     */
    override val adMarkers: Publisher<List<JasperSeekBarMarker>> = adBreaks.map { adBreaks ->
        adBreaks
            .filter { it.type == JasperAdBreakType.MID_ROLL || it.inStreamAd }
            .map { adBreak -> JasperSeekBarMarker(adBreak.timestampInMilliseconds) }
    }

    /**
     * In SeekOnScrub mode, the scrub time is sampled every 250 ms, so a fast drag produces at most
     * about four seek targets per second. Other modes never emit.
     */
    private val seekOnScrubTime: Publisher<Duration> = trickPlay.switchMap { play ->
        if (play is JasperTrickPlay.SeekOnScrub) {
            currentScrubTime.sample(250.milliseconds)
        } else {
            Publishers.never()
        }
    }

    abstract override val duration: Publisher<Long>

    // For live content, shows either the offset from the live edge or the time of day it corresponds to
    private fun createTimeText(time: Publisher<Duration>, useTimeOfDayAsLiveTimestamp: Boolean): Publisher<String> =
        isLive.switchMap { isLive ->
            if (isLive) {
                // Live text waits until the content metadata is in a data state, because the
                // time-of-day format needs its translation language.
                time
                    .safeCombine(
                        totalDuration,
                        contentMetadata.filterIsData()
                    )
                    .map { (currentTime, durationTime, metadata) ->
                        val time = durationTime - currentTime
                        // For example, a duration of 3600 s and a position of 3540 s give a 60 s
                        // offset. That shows as "-" plus the 60 s label, or as the clock time 60 s
                        // before now.
                        if (useTimeOfDayAsLiveTimestamp) {
                            formatTimeOfDay(time, metadata.value.translationLanguage)
                        } else {
                            formatOffsetTimestamp(time)
                        }
                    }
            } else {
                time.map { it.toTimestampLabel() }
            }
        }

    private fun formatTimeOfDay(
        liveEdgeOffset: Duration,
        language: JasperLanguage
    ): String {
        // The offset is subtracted from the current system clock, so the result changes with each
        // emission even for the same offset.
        val time = Clock.System.now().minus(liveEdgeOffset)
        return JasperDateFormatter().formatDate(
            date = time,
            format = JasperDateFormatterFormat.TIME_OF_DAY_LONG,
            language = language
        )
    }

    private fun formatOffsetTimestamp(liveEdgeOffset: Duration): String {
        // The minus sign appears only when the offset is at least one whole second. A 0.5 s offset
        // shows no sign, while 90 s shows "-" before its label.
        return "${if (liveEdgeOffset.inWholeSeconds > 0) "-" else ""}${liveEdgeOffset.toTimestampLabel()}"
    }

    abstract override fun setIsUserScrubbing(isUserScrubbing: Boolean)

    override fun setCurrentScrubTimestamp(timestampInMilliseconds: Long) {
        // Milliseconds from the view are stored as a Duration. This feeds every scrub-based
        // stream, including the seek-on-scrub sampling.
        currentScrubTime.value = timestampInMilliseconds.milliseconds
    }

    override fun setHoverTimestamp(timestampInMilliseconds: Long) {
        // Read only by the web tooltip, while the user is not scrubbing.
        hoverTime.value = timestampInMilliseconds.milliseconds
    }

    override fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager) {
        // Registering the provider with the player's manager ties this subscription's lifetime to
        // the player's.
        playerCancellableManager.add(cancellableManagerProvider)

        isUserScrubbing
            .switchMap { scrubbing ->
                if (scrubbing) {
                    seekOnScrubTime
                } else {
                    Publishers.never()
                }
            }
            .subscribe(cancellableManagerProvider.cancelPreviousAndCreate(),
                onNext = { newSeekTarget ->
                    actionDelegate.onSeek(newSeekTarget.inWholeMilliseconds) {
                        // no-op
                    }
                }
            )
    }
}
