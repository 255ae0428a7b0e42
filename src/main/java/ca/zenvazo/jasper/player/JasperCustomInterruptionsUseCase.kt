/*
 * Exposes a reactive stream of custom interruptions for subscribers to observe.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.services.JasperCustomInterruption
import org.reactivestreams.Publisher

interface JasperCustomInterruptionsUseCase {
    val customInterruption: Publisher<JasperCustomInterruption>
}
