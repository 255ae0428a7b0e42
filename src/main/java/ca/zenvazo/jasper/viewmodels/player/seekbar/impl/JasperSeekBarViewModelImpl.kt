package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration
import org.reactivestreams.Publisher

/**
 * A view model which represents the seek bar view.
 * @param i18n the app's i18n
 * @param currentTimestamp a stream which contains the current time
 * @param contentMetadata a stream with either the current content metadata, or an error
 * @param totalDuration the total duration of the media content
 * @param adBreaks a stream which contains the list of ad breaks found in the stream
 * @param shouldBeAccessible a stream which indicates if the seek bar should be accessible
 * @param isLive a stream which indicates if the media content is live
 * @param isCasting a stream which indicates if casting is on/off
 * @param bufferPercent a stream which contains the buffer percentage
 * @param trickPlay a stream which contains the trick play data
 * @param useTimeOfDayAsLiveTimestamp flag to indicate whether or not to use the time of day when displaying the live
 *                                    timestamp
 * @param platformInformation the platform information
 * @param currentlyOpenedPanel the current opened [JasperPanel]
 * @param trickPlayConfiguration the trick play configuration of the brand
 * @param actionDelegate the handler for player actions originating from this view model.
 */
class JasperSeekBarViewModelImpl(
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
    actionDelegate: JasperControlOverlayActionDelegate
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
    trickPlayConfiguration = trickPlayConfiguration,
    actionDelegate = actionDelegate
) {
    /**
     * The constructor stream is exposed unchanged.
     */
    override val bufferPercent: Publisher<Int> = bufferPercent

    /**
     * For example, a 90 s duration is exposed as 90000.
     */
    override val duration: Publisher<Long> = totalDuration.map { it.inWholeMilliseconds }

    override fun setIsUserScrubbing(isUserScrubbing: Boolean) {
        // On release, the flag only turns false and onScrubFinished only fires inside the onSeek
        // callback. This means both follow the seek to the scrubbed position.
        if (!isUserScrubbing) {
            val timestamp = currentScrubTime.value
            if (timestamp != null) {
                actionDelegate.onSeek(timestamp.inWholeMilliseconds) {
                    this.isUserScrubbing.value = isUserScrubbing
                    actionDelegate.onScrubFinished(timestamp)
                }
            } else {
                // No scrub position was recorded, so there is nothing to seek to. Scrubbing ends
                // at once and reports Duration.ZERO.
                this.isUserScrubbing.value = isUserScrubbing
                actionDelegate.onScrubFinished(Duration.ZERO)
            }
        } else {
            // Clearing the previous scrub position prevents a release from seeking to a stale
            // position from an earlier scrub.
            currentScrubTime.value = null

            // The flag turns true only once currentTimestamp yields a value, and that playback
            // time is passed to onScrubStarted.
            Promise.from(currentTimestamp).onSuccess {
                this.isUserScrubbing.value = isUserScrubbing
                actionDelegate.onScrubStarted(it)
            }
        }
    }
}
