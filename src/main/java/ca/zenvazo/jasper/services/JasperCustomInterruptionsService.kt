/*
 * Internal contract exposing a publisher of custom interruptions. The companion's none instance is
 * backed by NoJasperCustomInterruptionsService, for use when no custom source is provided.
 */
package ca.zenvazo.jasper.services

import ca.zenvazo.jasper.JasperInternalAPI
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCustomInterruptionsService {
    val customInterruption: Publisher<JasperCustomInterruption>

    @JasperInternalAPI
    companion object {
        val none: JasperCustomInterruptionsService =
            NoJasperCustomInterruptionsService()
    }
}
