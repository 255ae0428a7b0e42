/*
 * Creates platform players; the UI language arrives as a stream, not a fixed value.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperUILanguage
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperPlatformPlayerFactory {
    fun createPlayer(uiLanguage: Publisher<JasperUILanguage>): JasperPlatformPlayer
}
