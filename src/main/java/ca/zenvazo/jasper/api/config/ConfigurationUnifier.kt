/*
 * Turns a fetched brand configuration into the JasperConfigurationProvider that the rest of the
 * code reads.
 */
package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration

interface ConfigurationUnifier {
    fun unifyConfiguration(configuration: JasperBrandConfiguration): JasperConfigurationProvider
}
