/*
 * Supplies the unified configuration provider as a stream that consumers subscribe to.
 */
package ca.zenvazo.jasper.api.config

import org.reactivestreams.Publisher

interface JasperConfigurationUseCase {
    val configurationProvider: Publisher<JasperConfigurationProvider>
}
