/*
 * Closed captions view model interface: exposes the caption label and lets a view register an
 * availability listener.
 */
package ca.zenvazo.jasper.viewmodels.closedcaptions

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface JasperClosedCaptionsViewModel : ViewModel {
    val closedCaptionsLabel: LabelViewModel

    fun setUpClosedCaptionsViewListener(listener: JasperClosedCaptionsViewListener?)
}
