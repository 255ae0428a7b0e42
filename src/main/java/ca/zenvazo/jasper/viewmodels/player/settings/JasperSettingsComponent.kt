package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

/**
 * A Jasper targeted Settings component.
 *
 */
@JasperInternalAPI
interface JasperSettingsComponent : JasperLifecycleAwareComponent {
    /**
     * A public `SettingsViewModel`
     */
    val viewModel: JasperSettingsViewModel

    /**
     * Sets the active tab.
     */
    fun setActiveTab(tab: JasperSettingsTab?, subMenuOpened: Boolean = true)

    /**
     * Sets the current playback speed.
     *
     * @param value The absolute speed to set the player to.
     * @param overrideCurrent Flag to signal if the current speed is overridden.
     */
    fun onSetPlaybackSpeed(value: Float, overrideCurrent: Boolean)
}
