/*
 * Fallback accessibility service that always reports accessibility as inactive.
 */
package ca.zenvazo.jasper.accessibility

import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

internal class NoJasperAccessibilityService : JasperAccessibilityService {
    /**
     * Built once per instance, so every call returns the same publisher of false.
     */
    private val accessibilityActive = false.just()
    override fun isAccessibilityActive(): Publisher<Boolean> = accessibilityActive
}
