/*
 * Base for the cast content-switcher controller. It binds a content-switcher navigation delegate
 * to the content-switcher overlay view model and leaves orientation handling to each subclass.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.cast.impl.JasperCastContentSwitcherNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel

@JasperInternalAPI
abstract class JasperCastContentSwitcherViewModelController :
    JasperBaseViewModelController<JasperCastContentSwitcherNavigationDelegate, JasperContentSwitcherOverlayViewModel>() {
    abstract fun onOrientationChanged(isLandscape: Boolean)
}
