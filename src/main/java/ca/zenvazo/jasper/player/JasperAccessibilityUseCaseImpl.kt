/*
 * Exposes the accessibility service's publisher, fetched once at construction, so every
 * isAccessibilityActive call returns that same instance.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.accessibility.JasperAccessibilityService
import org.reactivestreams.Publisher

internal class JasperAccessibilityUseCaseImpl(
    accessibilityService: JasperAccessibilityService
) : JasperAccessibilityUseCase {
    private val accessibilityActive: Publisher<Boolean> = accessibilityService.isAccessibilityActive()

    override fun isAccessibilityActive(): Publisher<Boolean> = accessibilityActive
}
