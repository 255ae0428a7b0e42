/*
 * Describes what a view shows for a player toast: a message label, a close button, and publishers
 * for auto-hide behaviour, screen position, text alignment and background styling. Each is a
 * stream, so the view can update whenever the current toast changes.
 */
package ca.zenvazo.jasper.viewmodels.player.toast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperToastOverlayViewModel : ViewModel {
    val message: LabelViewModel
    val closeButton: ButtonViewModel
    val autoHide: Publisher<JasperToastAutoHide>
    val position: Publisher<JasperToastPosition>
    val textAlignment: Publisher<JasperToastTextAlignment>
    val backgroundOpacity: Publisher<JasperToastBackground>
}
