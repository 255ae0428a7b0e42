/*
 * Contract publishing accessibility state as a reactive stream; the internal fallback publishes
 * false.
 */
package ca.zenvazo.jasper.accessibility

import org.reactivestreams.Publisher

interface JasperAccessibilityService {
    fun isAccessibilityActive(): Publisher<Boolean>

    companion object {
        internal val none = NoJasperAccessibilityService()
    }
}
