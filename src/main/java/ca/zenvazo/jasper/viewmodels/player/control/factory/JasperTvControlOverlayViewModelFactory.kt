/*
 * Extends the control overlay factory with controls for a TV layout: audio, text-track and
 * playback-speed panel buttons, top-control restart and next-episode buttons, and a TV seek bar,
 * plus a flag for the expanded button style.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvControlOverlayViewModelFactory : JasperControlOverlayViewModelFactory {
    fun audioTvPanelButton(): JasperPanelButtonViewModel
    fun textTrackTvPanelButton(): JasperPanelButtonViewModel
    fun playbackSpeedTvPanelButton(): JasperPanelButtonViewModel
    fun restartTvButton(): JasperTopControlsButtonViewModel
    fun nextEpisodeTvButton(): JasperTopControlsButtonNextEpisode
    /**
     * Unlike the inherited seek bar methods, this one gets accessibility and overlay-visibility
     * streams from the caller.
     */
    fun tvSeekBar(isAccessibilityActive: Publisher<Boolean>, isControlOverlayVisible: Publisher<Boolean>): JasperTvSeekBarViewModel

    /**
     * This is a property rather than a method, so an implementation exposes one value, read
     * without arguments, that selects the expanded button style.
     */
    val useExpandedButtonStyle: Boolean
}
