/*
 * Connects the mini controls view model to navigation. It builds the implementation view model,
 * registers itself as that model's delegate, and passes container taps on to whichever navigation
 * delegate is attached. Because the view model holds its delegate only weakly, this controller
 * must stay referenced for taps to keep working.
 */
package ca.zenvazo.jasper.viewmodels.cast.mini

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController

@JasperInternalAPI
class JasperCastMiniMediaControlsViewModelController(
    dynamicI18N: JasperDynamicI18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    brandImageFlowProvider: JasperImageFlowProvider
) : JasperBaseViewModelController<JasperCastMiniMediaControlsNavigationDelegate, JasperCastMiniMediaControlsViewModel>(),
    CastMiniMediaControlsViewModelImpl.Delegate {

    override val viewModel: JasperCastMiniMediaControlsViewModel = CastMiniMediaControlsViewModelImpl(
        dynamicI18N = dynamicI18N,
        castRemoteUseCase = castRemoteUseCase,
        configurationUseCase = configurationUseCase,
        brandImageFlowProvider = brandImageFlowProvider
    ).apply {
        // The view model keeps only a weak reference here. The controller's own reference to the
        // view model is what ties their lifetimes together.
        this.delegate = this@JasperCastMiniMediaControlsViewModelController
    }

    override fun showExpandedController() {
        // Does nothing if no navigation delegate is attached at the time of the tap.
        navigationDelegate?.showExpandedController()
    }
}
