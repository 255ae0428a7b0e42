/*
 * Declares reactive-streams publishers a player exposes for server-side ad insertion: the current
 * ad event, ad breaks, break errors, and a nullable section-transition flag.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperSSAIError
import org.reactivestreams.Publisher

interface SSAIPlayerProperties {
    val ssaiAdEvent: Publisher<JasperAdEvent?>
    val ssaiAdBreaks: Publisher<List<JasperAdBreak>>
    val ssaiAdBreakErrors: Publisher<List<JasperSSAIError>?>
    val ssaiInTransitionBetweenSectionType: Publisher<Boolean?>
}
