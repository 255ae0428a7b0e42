/*
 * Defines the debug overlay as a list of items plus tvOS device-model, tvOS Jasper-version and
 * close buttons, and a TV remote action stream. Its settable, nullable navigation delegate is how
 * the overlay opens and closes debug-info modals.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

@JasperInternalAPI
interface JasperDebugOverlayViewModel : ListViewModel<ListItemViewModel> {
    val tvOSDeviceModelButton: ButtonViewModel
    val tvOSJasperVersionButton: ButtonViewModel
    val closeButton: ButtonViewModel
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>

    var navigationDelegate: JasperDebugOverlayNavigationDelegate?
}
