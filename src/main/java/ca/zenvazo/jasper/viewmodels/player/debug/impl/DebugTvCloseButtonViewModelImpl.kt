/*
 * A list item showing the close-settings image, whose action publisher emits a single
 * ViewModelAction wrapping the given callback.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugCloseButtonViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class DebugTvCloseButtonViewModelImpl(
    action: (Any?) -> Unit,
) : MutableListItemViewModel(), JasperDebugCloseButtonViewModel {

    override val image: ImageViewModel = image(JasperImageResource.CLOSE_SETTINGS_BUTTON)

    /**
     * Declared var, so the one-value publisher built here can be replaced after construction.
     */
    override var action: Publisher<ViewModelAction> = ViewModelAction(action).just()
}
