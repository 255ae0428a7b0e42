/*
 * Exposes the brand configuration as a Publisher, so consumers subscribe to it rather than read a
 * single value.
 */
package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration

import org.reactivestreams.Publisher

@JasperInternalAPI
interface BrandConfigurationRepository {
    val brandConfiguration: Publisher<JasperBrandConfiguration>
}
