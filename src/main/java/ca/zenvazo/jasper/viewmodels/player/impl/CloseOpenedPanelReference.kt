/*
 * Zero-argument function object that forwards each call to closeOpenedPanel on the view model.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class CloseOpenedPanelReference(
    private val viewModel: PlayerViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.closeOpenedPanel()
    }
}
