/*
 * Turns a play, pause or stop interaction into the matching button image for on-screen feedback.
 * The image is held in a behavior subject, so a late subscriber still gets the last image until
 * reset clears it.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.FeedbackActionDelegate

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

internal class FeedbackActionDelegateImpl : FeedbackActionDelegate {
    /**
     * Starts at none, so no feedback image shows before the first toggle.
     */
    override val imageResource: BehaviorSubject<TrikotImageResource> = Publishers.behaviorSubject(TrikotImageResource.none)

    override fun onTogglePlayPause(userInteraction: JasperUserInteraction) {
        // Any other interaction also yields none instead of keeping the previous image.
        imageResource.value = when (userInteraction) {
            JasperUserInteraction.Pause -> JasperImageResource.PAUSE_BUTTON
            JasperUserInteraction.Play -> JasperImageResource.PLAY_BUTTON
            JasperUserInteraction.Stop -> JasperImageResource.STOP_BUTTON
            else -> TrikotImageResource.none
        }
    }

    override fun reset() {
        imageResource.value = TrikotImageResource.none
    }
}
