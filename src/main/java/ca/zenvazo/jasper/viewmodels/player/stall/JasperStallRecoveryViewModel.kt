/*
 * Represents the stall recovery screen as a view model that holds its single recovery button.
 */
package ca.zenvazo.jasper.viewmodels.player.stall

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperStallRecoveryViewModel : ViewModel {
    val recoveryButton: JasperStallRecoveryButtonViewModel
}
