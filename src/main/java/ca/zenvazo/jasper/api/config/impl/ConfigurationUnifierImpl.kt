/*
 * Turns a raw brand configuration into a configuration provider. `unifyConfiguration` first merges
 * the configured override into the brand configuration and validates the result, replacing any
 * invalid result with `unavailable`. In offline mode it then merges in the offline feature
 * override. It returns a provider holding the backend configuration, the final brand configuration
 * and the override.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.ConfigurationUnifier
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.validation.JasperCapiBrandConfigurationValidator
import ca.zenvazo.jasper.api.config.validation.impl.CapiBrandConfigurationValidatorImpl
import ca.zenvazo.jasper.player.JasperBackendConfiguration

internal class ConfigurationUnifierImpl constructor(
    private val configurationOverride: JasperBrandConfiguration,
    private val backendConfiguration: JasperBackendConfiguration,
    private val offline: Boolean,
    private val configurationValidator: JasperCapiBrandConfigurationValidator = CapiBrandConfigurationValidatorImpl(),
) : ConfigurationUnifier {
    /**
     * The `unavailable` check keeps a configuration that failed validation unchanged, so offline
     * features are never layered onto it. The up-next display type of the current configuration is
     * passed on to build the offline override.
     */
    private fun applyOfflineFeatures(brandConfiguration: JasperBrandConfiguration): JasperBrandConfiguration {
        return if (offline && brandConfiguration != JasperBrandConfiguration.unavailable) {
            brandConfiguration.mergeWith(
                JasperBrandConfiguration.offlineFeaturesOverride(
                    brandConfiguration.playerConfiguration?.upNext?.displayType,
                ),
            )
        } else {
            brandConfiguration
        }
    }

    /**
     * Validation runs on the merged result, so an override can make an otherwise invalid
     * configuration valid or the reverse.
     */
    private fun mergeAndValidate(brandConfiguration: JasperBrandConfiguration): JasperBrandConfiguration {
        val mergedConfiguration = brandConfiguration.mergeWith(configurationOverride)
        return if (configurationValidator.isValid(mergedConfiguration)) {
            mergedConfiguration
        } else {
            JasperBrandConfiguration.unavailable
        }
    }

    /**
     * Validation runs before the offline features are merged, so the offline override is not
     * checked by the validator.
     */
    override fun unifyConfiguration(configuration: JasperBrandConfiguration): DefaultConfigurationProviderImpl {
        val validatedConfiguration = mergeAndValidate(configuration)
        val offlineValidatedConfiguration = applyOfflineFeatures(validatedConfiguration)
        return DefaultConfigurationProviderImpl(
            backendConfiguration,
            offlineValidatedConfiguration,
            configurationOverride,
        )
    }
}
