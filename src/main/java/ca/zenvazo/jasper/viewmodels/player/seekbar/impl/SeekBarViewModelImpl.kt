/*
 * Turns scrub start and stop events into calls on the scrubbing monitor and the control action
 * delegate, and exposes duration in milliseconds and buffer percentage. Starting a scrub clears
 * the stored scrub time and reads the playback position once before reporting the start. Ending a
 * scrub seeks to the stored scrub time and reports the finish from the seek callback, or reports a
 * finish at zero when no scrub time was stored.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration

import org.reactivestreams.Publisher

class SeekBarViewModelImpl(
    i18n: I18N,
    currentTimestamp: Publisher<Duration>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    totalDuration: Publisher<Duration>,
    adBreaks: Publisher<List<JasperAdBreak>>,
    shouldBeAccessible: Publisher<Boolean>,
    isLive: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    bufferPercent: Publisher<Int>,
    trickPlay: Publisher<JasperTrickPlay>,
    useTimeOfDayAsLiveTimestamp: Boolean,
    platformInformation: JasperPlatformInformation? = null,
    currentlyOpenedPanel: Publisher<JasperPanel> = just(JasperPanel.NONE),
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
    isSeekBarHidden: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
    userScrubbingMonitor: UserScrubbingMonitor,
    brandImageFlowProvider: JasperImageFlowProvider
) : BaseSeekBarViewModelImpl(
    i18n,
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
    trickPlayConfiguration = trickPlayConfiguration,
    isSeekBarHidden = isSeekBarHidden,
    actionDelegate = actionDelegate,
    userScrubbingMonitor = userScrubbingMonitor,
    brandImageFlowProvider = brandImageFlowProvider
) {
    // Holds the value from the most recent setIsUserScrubbing call. onScrubStarted checks it
    // because the position is read asynchronously, and the scrub may already have ended by then.
    private var isScrubbing = false

    override val bufferPercent: Publisher<Int> = bufferPercent

    // Converts the total duration to whole milliseconds, truncating any sub-millisecond part.
    override val duration: Publisher<Long> = totalDuration.map { duration -> duration.inWholeMilliseconds }

    override fun setIsUserScrubbing(isUserScrubbing: Boolean) {
        isScrubbing = isUserScrubbing
        if (!isUserScrubbing) {
            // Inside apply, this is the stored scrub time. The monitor is cleared and the finish
            // is reported only from the lambda passed to onSeek, after the seek to that time in
            // milliseconds has been requested.
            currentScrubTime.value?.apply {
                actionDelegate.onSeek(inWholeMilliseconds) {
                    onScrubFinished(isUserScrubbing, this)
                }
            } ?: run {
                // With no scrub position recorded, no seek is issued. The monitor is cleared
                // first, and then the finish is reported at Duration.ZERO.
                userScrubbingMonitor.setIsUserScrubbing(isUserScrubbing)
                actionDelegate.onScrubFinished(Duration.ZERO)
            }
        } else {
            // Clears any stale scrub time, so that a release without a new scrub time takes the
            // no-seek branch.
            currentScrubTime.value = null
            // Takes one value from the current timestamp. The start is reported only if scrubbing
            // is still on when that value arrives.
            Promise.from(currentTimestamp).onSuccess {
                onScrubStarted(isUserScrubbing, it)
            }
        }
    }

    private fun onScrubStarted(isUserScrubbing: Boolean, currentPosition: Duration) {
        // If the scrub ended before the position arrived, neither the monitor nor the delegate
        // hears about the start.
        if (isScrubbing) {
            userScrubbingMonitor.setIsUserScrubbing(isUserScrubbing)
            actionDelegate.onScrubStarted(currentPosition)
        }
    }

    // Always called with false from the seek callback. It clears the monitor before reporting the
    // final scrub position.
    private fun onScrubFinished(isUserScrubbing: Boolean, position: Duration) {
        userScrubbingMonitor.setIsUserScrubbing(isUserScrubbing)
        actionDelegate.onScrubFinished(position)
    }
}
