/*
 * Produces the cast player's configuration. For each cast player configuration emitted, it fetches
 * the matching brand configuration and keeps only data states. It then merges the cast
 * configuration's override into each result.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.JasperBrandConfigurationRepository
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

internal class JasperCastConfigurationUseCaseImpl(
    brandConfigurationRepository: JasperBrandConfigurationRepository,
    castPlayerConfiguration: Publisher<JasperCastPlayerConfiguration>
) : JasperCastConfigurationUseCase {

    private fun brandConfigurationPublisher(
        brandConfigurationRepository: JasperBrandConfigurationRepository,
        castPlayerConfiguration: JasperCastPlayerConfiguration
    ) = brandConfigurationRepository.configuration(
        brand = castPlayerConfiguration.brand,
        environment = castPlayerConfiguration.brandConfigurationEnvironment
    ).filterIsData().map { brandConfiguration ->
        brandConfiguration.value.mergeWith(castPlayerConfiguration.configurationOverride)
    }

    /**
     * switchMap abandons the previous cast configuration's brand stream when a new one arrives, so
     * only the latest brand and environment are followed.
     */
    override val configuration = castPlayerConfiguration.switchMap {
        brandConfigurationPublisher(brandConfigurationRepository, it)
    }
}
