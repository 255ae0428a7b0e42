/*
 * Extends the progress view model with streams of the current playback position and the total
 * duration, both as Long values.
 */
package ca.zenvazo.jasper.viewmodels.player.progressbar

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.upnext.progress.JasperProgressViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperProgressBarViewModel : JasperProgressViewModel {
    val currentTime: Publisher<Long>
    val duration: Publisher<Long>
}
