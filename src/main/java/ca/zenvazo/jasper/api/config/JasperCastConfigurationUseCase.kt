/*
 * Publishes both the unified configuration provider and the cast-specific player configuration, so
 * cast code can subscribe to either stream separately.
 */
package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCastConfigurationUseCase {
    val configuration: Publisher<JasperConfigurationProvider>
    val castPlayerConfiguration: Publisher<JasperCastPlayerConfiguration>
}
