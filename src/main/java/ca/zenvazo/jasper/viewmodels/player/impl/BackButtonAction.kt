/*
 * Click handler that ignores its argument and asks the player to navigate back.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class BackButtonAction(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.player.navigateBack()
    }
}
