/*
 * Toggles the language panel: if it is the panel currently open, it is closed; otherwise it is
 * opened and onOverlayInteraction is called. Closing never calls the callback.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel

internal class LanguageButtonPanelAction(
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onOverlayInteraction: () -> Unit,
) : (JasperPanel) -> Unit {
    override fun invoke(currentlyOpenedPanel: JasperPanel) {
        if (currentlyOpenedPanel == JasperPanel.LANGUAGE) {
            viewModel.overlayActions.closeLanguagePanel()
        } else {
            viewModel.overlayActions.openLanguagePanel()
            onOverlayInteraction()
        }
    }
}
