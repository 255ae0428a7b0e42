/*
 * Defines the seek bar's outputs and inputs. Outputs are labels for elapsed, total and remaining
 * time, streams of duration, progress, buffer percent and ad markers, and a tooltip. Callers pass
 * scrub and hover timestamps and the scrubbing flag through its setters. They also pass a player
 * cancellable manager when starting to monitor scrubbing for seek-on-scrub.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperSeekBarViewModel : ViewModel {
    val elapsedTimeLabel: LabelViewModel
    val durationTimeLabel: LabelViewModel
    val remainingTimeLabel: LabelViewModel
    val progressView: ViewModel
    val accessibilityValue: Publisher<String>
    val duration: Publisher<Long>
    val progress: Publisher<Long>
    val bufferPercent: Publisher<Int>
    val seekBarTooltip: JasperSeekBarTooltipViewModel
    val adMarkers: Publisher<List<JasperSeekBarMarker>>

    val isUserScrubbing: Publisher<Boolean>

    fun setCurrentScrubTimestamp(timestampInMilliseconds: Long)
    fun setHoverTimestamp(timestampInMilliseconds: Long)
    fun setIsUserScrubbing(isUserScrubbing: Boolean)
    fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager)
}
