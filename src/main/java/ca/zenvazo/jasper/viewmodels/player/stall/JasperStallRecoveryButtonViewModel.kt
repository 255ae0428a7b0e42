/*
 * Declares the view model of the stall recovery button, which exposes only a label for its text.
 */
package ca.zenvazo.jasper.viewmodels.player.stall

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperStallRecoveryButtonViewModel : ViewModel {
    val label: LabelViewModel
}
