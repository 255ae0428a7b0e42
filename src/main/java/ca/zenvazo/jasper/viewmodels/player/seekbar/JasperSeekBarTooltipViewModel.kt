/*
 * Describes the tooltip shown over the seek bar: its type, a label for the pointed time, a
 * thumbnail image, and a stream of trick-play cues whose images may be cached.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.webvtt.JasperTrickPlayCue
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperSeekBarTooltipViewModel : ViewModel {
    val tooltipType: Publisher<JasperSeekBarTooltipType>
    val currentTimeLabel: LabelViewModel
    val thumbnailImage: ImageViewModel
    val cacheableImageCues: Publisher<List<JasperTrickPlayCue>>
}
