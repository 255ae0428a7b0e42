/*
 * Groups the general and the TV stall recovery view models behind one component.
 */
package ca.zenvazo.jasper.viewmodels.player.stall

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperStallRecoveryComponent {
    val viewModel: JasperStallRecoveryViewModel
    val tvViewModel: JasperTvStallRecoveryViewModel
}
