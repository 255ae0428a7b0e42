package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel

/**
 * Action to toggle the settings panel.
 *
 * If the currently opened panel is the settings panel, it closes the panel. Otherwise, it opens
 * the settings panel and triggers an interaction event, leveraging the passed [JasperPlayerOverlayViewModelImpl]
 * and [onOverlayInteraction] lambda.
 */
internal class SettingsPanelToggleAction(
    private val impl: JasperPlayerOverlayViewModelImpl,
    private val onOverlayInteraction: () -> Unit
) :
    (JasperPanel) -> Unit {
    override fun invoke(currentlyOpenedPanel: JasperPanel) {
        // Pressing while settings is open closes it; any other panel value leads to opening
        // settings.
        if (currentlyOpenedPanel == JasperPanel.SETTINGS) {
            impl.overlayActions.closeSettingsPanel()
        } else {
            openSettingsPanel()
            // Interaction is reported only when opening, never when closing.
            onOverlayInteraction()
        }
    }

    /**
     * Opens without animation.
     */
    private fun openSettingsPanel() {
        // First argument keeps its default value
        impl.overlayActions.openSettingsPanel(animated = false)
    }
}
