/*
 * Holds the two host callbacks: createPlayer takes a provider and an optional initialization
 * error, and createPreviewPlayer takes only a provider.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider

@JasperInternalAPI
public data class JasperKorePlayerEntryPointDelegate(
    val createPlayer: (configurationProvider: JasperConfigurationProvider, initializationError: Throwable?) -> Unit,
    val createPreviewPlayer: (configurationProvider: JasperConfigurationProvider) -> Unit
)
