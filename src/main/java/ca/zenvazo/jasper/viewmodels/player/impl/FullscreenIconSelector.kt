/*
 * Picks the fullscreen button's icon pair from the fullscreen state. While fullscreen it uses the
 * exit images, otherwise the enter images. Each pair lists the normal image first and the
 * highlighted one second.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.ImageResource

internal object FullscreenIconSelector : (Boolean) -> StateSelector<ImageResource> {
    override fun invoke(isFullscreen: Boolean): StateSelector<ImageResource> {
        return if (isFullscreen) StateSelector(
            JasperImageResource.EXIT_FULLSCREEN,
            JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED
        )
        else StateSelector(
            JasperImageResource.ENTER_FULLSCREEN,
            JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED
        )
    }
}
