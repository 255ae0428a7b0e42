/*
 * Reports a player interaction, then writes the negation of the given value, so true becomes false
 * and false becomes true.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class DisplayModeToggleHandler(
    private val onPlayerInteraction: () -> Unit,
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Boolean) -> Unit {
    override fun invoke(currentValue: Boolean) {
        onPlayerInteraction()
        viewModel.isZoomActivated.value = !currentValue
    }
}
