/*
 * Closes the episode panel when it is the open panel; for any other panel, opens it.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel

internal class EpisodesPanelToggleHandler(
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onOverlayInteraction: () -> Unit
) : (JasperPanel) -> Unit {

    override fun invoke(currentlyOpenedPanel: JasperPanel) {
        if (currentlyOpenedPanel == JasperPanel.EPISODES) {
            viewModel.overlayActions.closeEpisodePanel()
        } else {
            viewModel.overlayActions.openEpisodePanel()
            // The interaction callback runs only after opening, never on closing.
            onOverlayInteraction()
        }
    }
}
