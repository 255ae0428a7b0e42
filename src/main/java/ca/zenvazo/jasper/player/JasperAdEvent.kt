/*
 * Models the ad events a player emits: a break starting with its content and ending, and each ad
 * starting, being clicked through and ending.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperAdBreakContent
import ca.zenvazo.jasper.player.models.JasperAdContent

sealed class JasperAdEvent {
    class AdBreakStarted(val content: JasperAdBreakContent) : JasperAdEvent()
    object AdBreakEnded : JasperAdEvent()

    class AdStarted(val content: JasperAdContent) : JasperAdEvent()

    object AdClickThrough : JasperAdEvent()
    object AdEnded : JasperAdEvent()
}
