/*
 * Toggles the info panel based on the currently opened panel. If info is open, it closes the
 * panel. Otherwise it opens the panel and then reports an overlay interaction, which closing never
 * does.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel

internal class InfoPanelToggle(
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onOverlayInteraction: () -> Unit
) : (JasperPanel) -> Unit {
    override fun invoke(currentlyOpenedPanel: JasperPanel) {
        if (currentlyOpenedPanel == JasperPanel.INFO) {
            viewModel.overlayActions.closeInfoPanel()
        } else {
            viewModel.overlayActions.openInfoPanel()
            onOverlayInteraction()
        }
    }
}
