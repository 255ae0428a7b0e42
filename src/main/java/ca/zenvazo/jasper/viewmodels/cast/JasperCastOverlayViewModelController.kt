/*
 * Builds the cast overlay by wrapping a cast view-model factory in CastOverlayComponentImpl and
 * exposes that component's view model as this controller's own. The controller passes itself into
 * the factory, and as a JasperControlActionDelegate it answers fullscreen toggles by forwarding
 * them to castProperties. Requests to navigate to a subscription go straight to castProperties
 * through a bound method reference.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.player.JasperCastProperties
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.factory.impl.CastViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperCastOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.CastOverlayComponentImpl

@JasperInternalAPI
class JasperCastOverlayViewModelController(
    dynamicI18N: JasperDynamicI18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    platformInformation: JasperPlatformInformation,
    private val castProperties: JasperCastProperties
) : JasperBaseViewModelController<JasperNavigationDelegate, JasperCastOverlayViewModel>(),
    JasperControlActionDelegate {

    /**
     * Created during construction, so castProperties.isFullscreen is evaluated once here and
     * handed to the factory with that result.
     */
    val castOverlayComponent: JasperCastOverlayComponent = CastOverlayComponentImpl(
        CastViewModelFactoryImpl(
            dynamicI18N,
            castRemoteUseCase,
            platformInformation,
            JasperBootstrap.castConfigurationUseCase,
            castProperties.isFullscreen,
            this,
            JasperBootstrap.brandImageFlowResourceProvider,
        ),
        JasperBootstrap.viewModelControllerFactory,
        castProperties::handleNavigationToSubscription,
    )

    /**
     * The getter reads through on every access, so the base controller always gets whatever view
     * model the component currently holds.
     */
    override val viewModel: JasperCastOverlayViewModel
        get() = castOverlayComponent.viewModel

    override fun onToggleFullscreen() {
        castProperties.handleFullscreen()
    }
}
