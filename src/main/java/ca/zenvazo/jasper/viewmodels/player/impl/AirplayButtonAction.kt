/*
 * Click handler that ignores its argument and calls airplayContent on the overlay's platform
 * player.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class AirplayButtonAction(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.player.platformPlayer.airplayContent()
    }
}
