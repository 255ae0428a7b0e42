/*
 * Declares the up-next card's parts: title, content and episode labels plus play and dismiss
 * buttons, provided by the reactive up-next view model.
 */
package ca.zenvazo.jasper.viewmodels.cast.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperCastUpNextViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val contentLabel: LabelViewModel
    val episodeLabel: LabelViewModel
    val playButton: ButtonViewModel
    val stopButton: ButtonViewModel
}
