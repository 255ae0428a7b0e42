package ca.zenvazo.jasper.configexplorer

import ca.zenvazo.jasper.player.JasperBackendConfiguration
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Defines the available methods for the configuration explorer use case.
 */
interface ConfigurationExplorerUseCase {
    /**
     * Navigates to the configuration explorer page for the specified backend configuration.
     *
     * @param backendConfiguration The backend configuration to navigate to.
     */
    fun navigateTo(backendConfiguration: JasperBackendConfiguration): Promise<Unit>
}
