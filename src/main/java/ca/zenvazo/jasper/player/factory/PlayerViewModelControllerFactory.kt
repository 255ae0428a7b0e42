/*
 * Declares a factory that builds a JasperPlayerViewModelController from a JasperKorePlayer, its
 * view-model properties and a UserInteractionMonitor.
 */
package ca.zenvazo.jasper.player.factory

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.KorePlayerViewModelProperties
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelController

interface PlayerViewModelControllerFactory {
    fun build(
        player: JasperKorePlayer,
        viewModelProperties: KorePlayerViewModelProperties,
        userInteractionMonitor: UserInteractionMonitor
    ): JasperPlayerViewModelController
}
