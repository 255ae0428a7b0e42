/*
 * Declares a play/pause feedback contract: an image stream, a toggle handler that receives the
 * user interaction, and reset.
 */
package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

interface FeedbackActionDelegate {

    val imageResource: Publisher<TrikotImageResource>

    fun onTogglePlayPause(userInteraction: JasperUserInteraction)

    fun reset()
}
