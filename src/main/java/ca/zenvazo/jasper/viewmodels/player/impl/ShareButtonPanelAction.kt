/*
 * Decides what a share tap does based on the currently open overlay panel.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab

internal class ShareButtonPanelAction(private val viewModel: JasperPlayerOverlayViewModelImpl,
                                      private val onOverlayInteraction: () -> Unit): Function1<JasperPanel, Unit> {
    override fun invoke(currentlyOpenedPanel: JasperPanel) {
        // A second tap while settings are open closes the panel rather than reopening it on the
        // share tab.
        if (currentlyOpenedPanel == JasperPanel.SETTINGS) {
            viewModel.overlayActions.closeSettingsPanel()
        } else {
            viewModel.overlayActions.openSettingsPanel(JasperSettingsTab.SHARE)
            // The overlay interaction is only reported on the opening path, not when the panel
            // closes.
            onOverlayInteraction()
        }
    }
}
