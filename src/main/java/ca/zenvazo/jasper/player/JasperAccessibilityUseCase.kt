/*
 * Exposes a stream telling whether accessibility features are active.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperAccessibilityUseCase {
    fun isAccessibilityActive(): Publisher<Boolean>
}
