/*
 * Toggles fullscreen, publishes fullscreen state, and requests subscription navigation for a
 * content id.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCastProperties {

    fun handleFullscreen()

    val isFullscreen: Publisher<Boolean>

    fun handleNavigationToSubscription(contentId: String)
}
