/*
 * Exposes the custom interruptions service's stream through the use case interface, applying
 * shared() to it once.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.player.JasperCustomInterruptionsUseCase
import ca.zenvazo.jasper.services.JasperCustomInterruption
import ca.zenvazo.jasper.services.JasperCustomInterruptionsService
import com.dralanor.trikot.streams.reactive.shared
import org.reactivestreams.Publisher

internal class CustomInterruptionsUseCaseImpl(
    jasperCustomInterruptionsService: JasperCustomInterruptionsService
) : JasperCustomInterruptionsUseCase {
    /**
     * Initialized eagerly, so every read returns this one shared() publisher rather than deriving
     * a new one.
     */
    override val customInterruption: Publisher<JasperCustomInterruption> = jasperCustomInterruptionsService.customInterruption.shared()
}
