/*
 * Represents the TV stall recovery screen as a view model that holds its TV recovery button.
 */
package ca.zenvazo.jasper.viewmodels.player.stall

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperTvStallRecoveryViewModel : ViewModel {
    val recoveryButton: JasperTvStallRecoveryButtonViewModel
}
