/*
 * Reads brand configuration from a configuration provider: either the effective brand
 * configuration's current value or the override set. Both lookups fall back to
 * JasperBrandConfiguration.default when the provider is not a DefaultConfigurationProviderImpl or
 * the value is null.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.impl.DefaultConfigurationProviderImpl
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration

internal object ConfigurationHelper {

    fun getBrandConfiguration(configuration: JasperConfigurationProvider): JasperBrandConfiguration {
        return (configuration as? DefaultConfigurationProviderImpl)?.effectiveBrandConfiguration?.value
            ?: JasperBrandConfiguration.default
    }

    fun getConfigurationOverrides(configuration: JasperConfigurationProvider): JasperBrandConfiguration {
        return (configuration as? DefaultConfigurationProviderImpl)?.configurationOverride ?: JasperBrandConfiguration.default
    }

}
