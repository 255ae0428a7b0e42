/*
 * Groups the four TV settings panels: three share the option-list panel type, while the
 * captions-style panel has its own type.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperTvPanelsViewModel {
    val textTracksPanel: JasperTvPanelOverlayViewModel
    val audioTracksPanel: JasperTvPanelOverlayViewModel
    val playbackSpeedPanel: JasperTvPanelOverlayViewModel
    val captionsStylerPanel: JasperTvCaptionsStylerOverlayViewModel
}
