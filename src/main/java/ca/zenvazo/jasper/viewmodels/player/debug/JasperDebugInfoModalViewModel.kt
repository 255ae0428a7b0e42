/*
 * Defines the debug-info modal: title, body text and remote-control instructions as labels, copy
 * and close buttons, and a stream of generic TV remote actions the modal reacts to.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperDebugInfoModalViewModel : ViewModel {
    val title: LabelViewModel
    val content: LabelViewModel
    val remoteInstructions: LabelViewModel
    val copyButton: ButtonViewModel
    val closeButton: ButtonViewModel
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
}
