/*
 * Maps each picture-in-picture active flag to a new ViewModelAction whose handler captures that
 * flag, so a tap toggles from the last emitted state.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class PictureInPictureActionFactory(private val viewModel: JasperPlayerOverlayViewModelImpl) : (Boolean) -> ViewModelAction {
    override fun invoke(isPictureInPictureActive: Boolean): ViewModelAction {
        return ViewModelAction(PictureInPictureActionHandler(isPictureInPictureActive, viewModel))
    }
}
