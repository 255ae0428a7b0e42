/*
 * Declares how the cast screens obtain their view model controllers: overlay, content switcher,
 * remote, info panel, mini media controls and language panel. In `ViewModelControllerFactoryImpl`,
 * each call builds a new controller from the bootstrap's shared dependencies. Callers should
 * therefore keep the returned instance rather than call the method again.
 */
package ca.zenvazo.jasper.viewmodels

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperCastProperties
import ca.zenvazo.jasper.viewmodels.cast.JasperCastContentSwitcherViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastInfoViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastLanguageViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModelController
import ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModelController

@JasperInternalAPI
interface JasperViewModelControllerFactory {
    /**
     * This is the only factory method that takes caller-supplied input; the others draw everything
     * from the factory itself.
     */
    fun createCastOverlay(castProperties: JasperCastProperties): JasperCastOverlayViewModelController
    fun createCastContentSwitcher(): JasperCastContentSwitcherViewModelController
    fun createCastRemote(): JasperCastRemoteViewModelController
    fun createCastInfoPanel(): JasperCastInfoViewModelController
    fun createCastMiniMediaControls(): JasperCastMiniMediaControlsViewModelController
    fun createCastLanguagePanel(): JasperCastLanguageViewModelController
}
