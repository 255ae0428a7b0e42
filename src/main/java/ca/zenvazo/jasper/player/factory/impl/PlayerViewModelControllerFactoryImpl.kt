/*
 * Creates the player's view-model controller by joining a player and its view-model properties
 * with the current backend configuration and the dependency provider. The scrubbing monitor is
 * pulled from that same dependency provider, which is also handed over whole. The user-interaction
 * monitor comes from the caller.
 */
package ca.zenvazo.jasper.player.factory.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.KorePlayerViewModelProperties
import ca.zenvazo.jasper.player.factory.PlayerViewModelControllerFactory
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelController
import ca.zenvazo.jasper.viewmodels.player.impl.PlayerViewModelControllerImpl

class PlayerViewModelControllerFactoryImpl(
    private val dependencyProvider: KorePlayerDependencyProvider,
    private val configuration: JasperConfigurationProvider
) : PlayerViewModelControllerFactory {

    /**
     * Builds a new controller on each call, reading backend configuration from the provider at
     * that moment.
     */
    override fun build(
        player: JasperKorePlayer,
        viewModelProperties: KorePlayerViewModelProperties,
        userInteractionMonitor: UserInteractionMonitor
    ): JasperPlayerViewModelController =
        PlayerViewModelControllerImpl(
            player = player,
            viewModelProperties = viewModelProperties,
            dependencyProvider = dependencyProvider,
            backendConfiguration = configuration.backendConfiguration,
            userInteractionMonitor = userInteractionMonitor,
            userScrubbingMonitor = dependencyProvider.userScrubbingMonitor
        )
}
