/*
 * Closes the floating player by pausing playback, clearing the floating flag and then navigating
 * back, in that order.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class CloseFloatPlayerAction(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        viewModel.player.pause()
        viewModel.player.setIsFloating(false)
        viewModel.player.navigateBack()
    }
}
