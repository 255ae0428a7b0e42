/*
 * Declares how brand configuration is loaded for a given backend configuration. The result comes
 * back as a single Promise whose lifetime the caller's CancellableManager governs.
 */
package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

@JasperInternalAPI
interface JasperBrandConfigurationFetcher {
    fun fetch(
        backendConfiguration: JasperBackendConfiguration,
        cancellableManager: CancellableManager
    ): Promise<JasperBrandConfiguration>
    companion object {
        // Declared in the companion, so this constant is reachable without an instance.
        const val REMOTE_CONFIG_MIGRATE_VERSION = "v20251209"
    }
}
