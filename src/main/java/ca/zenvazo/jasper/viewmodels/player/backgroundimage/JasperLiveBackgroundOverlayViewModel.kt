/*
 * Describes the live player's background overlay view model, which exposes one background image.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundimage

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
public interface JasperLiveBackgroundOverlayViewModel : ViewModel {
    public val backgroundImage: ImageViewModel
}
