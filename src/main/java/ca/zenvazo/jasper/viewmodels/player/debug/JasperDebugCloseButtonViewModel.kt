package ca.zenvazo.jasper.viewmodels.player.debug

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/** The button, shown as an image, that closes the TV debug overlay. */
interface JasperDebugCloseButtonViewModel : ListItemViewModel {
    val image: ImageViewModel
}
