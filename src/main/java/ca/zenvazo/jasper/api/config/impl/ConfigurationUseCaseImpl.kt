/*
 * Exposes a publisher of configuration providers derived from the repository's brand
 * configuration. Each emitted brand configuration is passed through the unifier. By default the
 * unifier is built from the same override, backend configuration and offline flag given here. The
 * mapped stream is shared among subscribers.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.BrandConfigurationRepository
import ca.zenvazo.jasper.api.config.ConfigurationUnifier
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.JasperConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import org.reactivestreams.Publisher

internal class ConfigurationUseCaseImpl constructor(
    brandConfigurationRepository: BrandConfigurationRepository,
    private val configurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.default,
    private val backendConfiguration: JasperBackendConfiguration,
    private val offline: Boolean,
    private val configurationUnifier: ConfigurationUnifier = ConfigurationUnifierImpl(
        configurationOverride = configurationOverride,
        backendConfiguration = backendConfiguration,
        offline = offline,
    ),
) : JasperConfigurationUseCase {

    /**
     * `shared()` lets several subscribers use one mapping over the repository's subject instead of
     * each unifying separately.
     */
    override val configurationProvider: Publisher<JasperConfigurationProvider> =
        brandConfigurationRepository
            .brandConfiguration
            .map(::toConfigurationProvider)
            .shared()

    /**
     * Called once per emitted brand configuration. An error set on the repository's subject
     * bypasses it and reaches subscribers as an error.
     */
    private fun toConfigurationProvider(brandConfiguration: JasperBrandConfiguration): JasperConfigurationProvider {
        return configurationUnifier.unifyConfiguration(brandConfiguration)
    }
}
