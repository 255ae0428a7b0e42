/*
 * Picks the normal and highlighted skip-forward images for a button. A true flag selects the large
 * pair, and any other value selects the regular pair, so every input gets a selector.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.ImageResource

internal object SkipForwardButtonSelector : (Boolean) -> StateSelector<ImageResource> {
    override fun invoke(isLarge: Boolean): StateSelector<ImageResource> {
        return when (isLarge) {
            true -> StateSelector(
                JasperImageResource.SKIP_FORWARD_LARGE_BUTTON,
                JasperImageResource.SKIP_FORWARD_LARGE_BUTTON_HIGHLIGHTED
            )
            else -> StateSelector(
                JasperImageResource.SKIP_FORWARD_BUTTON,
                JasperImageResource.SKIP_FORWARD_BUTTON_HIGHLIGHTED
            )
        }
    }
}
