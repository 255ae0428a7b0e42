/*
 * Chooses the play/pause button's normal and highlighted images from the playing and stoppable
 * flags. It uses the same precedence as the accessibility label: stop, then pause, then play.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.ImageResource

private object PlayPauseButtonImage : ((Pair<Boolean, Boolean>) -> StateSelector<ImageResource>) {

    override fun invoke(params: Pair<Boolean, Boolean>): StateSelector<ImageResource> {
        val (isPlaying, isStoppable) = params

        return when {
            // Checked before the plain playing case. For example, (true, true) yields stop, (true,
            // false) yields pause, and false with either flag yields play.
            isPlaying && isStoppable ->
                StateSelector(
                    JasperImageResource.STOP_BUTTON,
                    JasperImageResource.STOP_BUTTON_HIGHLIGHTED
                )
            isPlaying ->
                StateSelector(
                    JasperImageResource.PAUSE_BUTTON,
                    JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED
                )
            else ->
                StateSelector(
                    JasperImageResource.PLAY_BUTTON,
                    JasperImageResource.PLAY_BUTTON_HIGHLIGHTED
                )
        }
    }
}
