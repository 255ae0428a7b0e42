/*
 * Fallback interruption service. Its publisher is built once from
 * just(JasperCustomInterruption.NONE) and returned on every read of customInterruption, so all
 * subscribers share that same publisher.
 */
package ca.zenvazo.jasper.services

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

@JasperInternalAPI
internal class NoJasperCustomInterruptionsService : JasperCustomInterruptionsService {

    private val noneInterruptionPublisher: Publisher<JasperCustomInterruption> = just(JasperCustomInterruption.NONE)
    override val customInterruption: Publisher<JasperCustomInterruption>
        get() = noneInterruptionPublisher
}
