/*
 * Implements the cast controller factory by pulling every dependency from one `JasperBootstrap`.
 * Each method constructs a new controller on every call, and nothing is cached. The remote and
 * mini media controls methods also publish the new controller's view model to `JasperBackDoor`
 * when a listener is registered. Only the most recently created remote or mini view model is held
 * there.
 */
package ca.zenvazo.jasper.viewmodels

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.automation.JasperBackDoor
import ca.zenvazo.jasper.player.JasperCastProperties
import ca.zenvazo.jasper.viewmodels.cast.JasperCastContentSwitcherViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastInfoViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastLanguageViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModelController
import ca.zenvazo.jasper.viewmodels.cast.impl.CastContentSwitcherViewModelControllerImpl
import ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModelController

class ViewModelControllerFactoryImpl(private val bootstrap: JasperBootstrap) : JasperViewModelControllerFactory {
    /**
     * The overlay receives the whole `platformInformation`, while the content switcher and info
     * panel receive only its `platform`.
     */
    override fun createCastOverlay(castProperties: JasperCastProperties) = JasperCastOverlayViewModelController(
        bootstrap.i18n,
        bootstrap.castRemoteUseCase,
        bootstrap.platformInformation,
        castProperties,
    )

    /**
     * Built as the concrete `CastContentSwitcherViewModelControllerImpl`, but returned as the
     * interface type. It needs the most dependencies of any controller, including authentication
     * and request use cases.
     */
    override fun createCastContentSwitcher(): JasperCastContentSwitcherViewModelController = CastContentSwitcherViewModelControllerImpl(
        bootstrap.i18n,
        bootstrap.uiLanguage,
        bootstrap.castRemoteUseCase,
        bootstrap.castSeriesUseCase,
        bootstrap.authenticationUseCase,
        bootstrap.authTokenHandler,
        bootstrap.castRequestUseCase,
        bootstrap.castConfigurationUseCase,
        bootstrap.brandImageFlowResourceProvider,
        bootstrap.platformInformation.platform,
    )

    override fun createCastRemote(): JasperCastRemoteViewModelController {
        val castRemoteViewModelController = JasperCastRemoteViewModelController(
            bootstrap.i18n,
            bootstrap.castRemoteUseCase,
            bootstrap.castConfigurationUseCase,
            bootstrap.brandImageFlowResourceProvider,
            bootstrap.platformInformation,
        )
        // The safe calls make this a no-op when no listener or remote holder is set. Otherwise
        // each new remote replaces the previously published view model.
        JasperBackDoor.castViewModelListener?.remoteViewModel?.value = castRemoteViewModelController.viewModel

        return castRemoteViewModelController
    }

    override fun createCastInfoPanel(): JasperCastInfoViewModelController = JasperCastInfoViewModelController(
        bootstrap.i18n,
        bootstrap.castRemoteUseCase,
        bootstrap.castConfigurationUseCase,
        bootstrap.brandImageFlowResourceProvider,
        bootstrap.platformInformation.platform,
    )

    override fun createCastMiniMediaControls(): JasperCastMiniMediaControlsViewModelController {
        val miniMediaControlsViewModelController = JasperCastMiniMediaControlsViewModelController(
            bootstrap.i18n,
            bootstrap.castRemoteUseCase,
            bootstrap.castConfigurationUseCase,
            bootstrap.brandImageFlowResourceProvider,
        )
        // Works like the remote publication: it does nothing without a listener, and a later call
        // replaces the earlier view model.
        JasperBackDoor.castViewModelListener?.miniRemoteViewModel?.value = miniMediaControlsViewModelController.viewModel

        return miniMediaControlsViewModelController
    }

    /**
     * The language panel needs only i18n, the remote use case and the cast configuration, and no
     * image provider.
     */
    override fun createCastLanguagePanel(): JasperCastLanguageViewModelController = JasperCastLanguageViewModelController(
        bootstrap.i18n,
        bootstrap.castRemoteUseCase,
        bootstrap.castConfigurationUseCase,
    )
}
