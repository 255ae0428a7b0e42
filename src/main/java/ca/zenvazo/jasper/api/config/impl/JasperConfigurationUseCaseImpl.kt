/*
 * Exposes one brand's configuration, with a fixed override merged in and checked by a validator,
 * both as a shared stream and as a one-shot promise. Both paths go through mergeAndValidate, so an
 * invalid merge yields the unavailable configuration rather than an error.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationRepository
import ca.zenvazo.jasper.api.config.JasperConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.validation.JasperBrandConfigurationValidator
import ca.zenvazo.jasper.api.config.validation.impl.BrandConfigurationValidatorImpl
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class JasperConfigurationUseCaseImpl(
    private val brandConfigurationRepository: JasperBrandConfigurationRepository,
    override val configurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.default,
    private val brand: JasperBrand,
    private val brandConfigurationEnvironment: JasperBrandConfigurationEnvironment,
    private val configurationValidator: JasperBrandConfigurationValidator = BrandConfigurationValidatorImpl()
) : JasperConfigurationUseCase {

    /**
     * Only data states reach consumers; every other repository state is dropped here.
     */
    private val brandConfigurationData = brandConfigurationRepository.configuration(
        brand = brand,
        environment = brandConfigurationEnvironment
    ).filterIsData()
        .map { it.value }
    /**
     * shared() gives every subscriber of configuration one upstream subscription to the
     * repository, rather than each starting its own.
     */
    private val sharedConfiguration =
        brandConfigurationData
            .map { validateConfiguration(it) }
            .shared()

    override val configuration: Publisher<JasperBrandConfiguration> = sharedConfiguration

    private fun validateConfiguration(configuration: JasperBrandConfiguration): JasperBrandConfiguration = mergeAndValidate(configuration)

    private fun resolveConfigurationPromise(configuration: JasperBrandConfiguration): Promise<JasperBrandConfiguration> = Promise.resolve(mergeAndValidate(configuration))

    /**
     * The override is merged into the fetched configuration before validation, so the validator
     * judges the combined result. A false verdict replaces it entirely with the unavailable
     * configuration.
     */
    private fun mergeAndValidate(configuration: JasperBrandConfiguration): JasperBrandConfiguration {
        val mergedConfiguration =
            configuration.mergeWith(configurationOverride)

        return when (configurationValidator.isValid(mergedConfiguration)) {
            true -> mergedConfiguration
            else -> JasperBrandConfiguration.unavailable
        }
    }

    /**
     * Unlike configuration, this builds a new repository stream on each call and does not use the
     * shared pipeline. The result still goes through the same merge and validation.
     */
    fun fetchConfiguration(): Promise<JasperBrandConfiguration> =
        brandConfigurationRepository.configuration(
            brand = brand,
            environment = brandConfigurationEnvironment
        ).toPromise().onSuccessReturn {
            resolveConfigurationPromise(it)
        }
}
