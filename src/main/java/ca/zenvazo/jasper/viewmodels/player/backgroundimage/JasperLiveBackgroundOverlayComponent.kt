/*
 * Exposes the live background overlay view model to consumers as a component.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundimage

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public interface JasperLiveBackgroundOverlayComponent {
    public val viewModel: JasperLiveBackgroundOverlayViewModel
}
