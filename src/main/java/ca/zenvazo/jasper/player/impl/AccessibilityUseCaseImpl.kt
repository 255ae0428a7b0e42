/*
 * Adapts the accessibility service to this use case: it fetches the accessibility-active publisher
 * once, at construction, and returns that same instance from every call.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.accessibility.JasperAccessibilityService
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import org.reactivestreams.Publisher

internal class AccessibilityUseCaseImpl(
    accessibilityService: JasperAccessibilityService
) : JasperAccessibilityUseCase {
    private val accessibilityActive = accessibilityService.isAccessibilityActive()

    override fun isAccessibilityActive(): Publisher<Boolean> = accessibilityActive
}
