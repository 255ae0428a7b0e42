/*
 * Declares the contract for a banner ad overlay: a display ad component whose view model type is
 * the banner overlay view model, and which also receives lifecycle events.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.JasperDisplayAdComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI(reason = "Exposed by JasperPlayerViewModel")
interface JasperBannerAdOverlayComponent : JasperDisplayAdComponent<JasperBannerAdOverlayViewModel>,
    JasperLifecycleAwareComponent
