/*
 * Describes the loading overlay: a loading indicator, a timeout warning, a back button, a TV
 * remote action, and a callback for back-button taps.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperLoadingTimeoutWarningViewModel
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperLoadingOverlayViewModel : ViewModel {
    val loadingIndicator: ViewModel
    val loadingTimeoutWarning: JasperLoadingTimeoutWarningViewModel
    val backButton: ButtonViewModel
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>

    /**
     * A separate entry point from backButton for the back-tap action.
     */
    fun onTapBackButton()
}
