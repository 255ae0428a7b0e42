/*
 * Builds each cast view-model controller from dependencies read off the bootstrap passed to the
 * constructor. `createCastOverlay` is the only method that takes a caller argument, the cast
 * properties. The mini media controls and the full remote also publish their new view model to the
 * automation back door's listener when one is registered.
 */
package ca.zenvazo.jasper.viewmodels

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.automation.JasperBackDoor
import ca.zenvazo.jasper.player.JasperCastProperties
import ca.zenvazo.jasper.viewmodels.cast.JasperCastContentSwitcherViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastEpisodesViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastInfoViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastLanguageViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModelController
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModelController
import ca.zenvazo.jasper.viewmodels.cast.impl.CastContentSwitcherViewModelControllerImpl
import ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModelController

class JasperViewModelControllerFactoryImpl(
    private val bootstrap: JasperBootstrap
) : JasperViewModelControllerFactory {
    /**
     * The overlay receives the whole platform information object, while the info panel and content
     * switcher receive only its platform.
     */
    override fun createCastOverlay(castProperties: JasperCastProperties): JasperCastOverlayViewModelController {
        return JasperCastOverlayViewModelController(
            dynamicI18N = bootstrap.i18n,
            castRemoteUseCase = bootstrap.castRemoteUseCase,
            platformInformation = bootstrap.platformInformation,
            castProperties = castProperties
        )
    }

    override fun createCastContentSwitcher(): JasperCastContentSwitcherViewModelController {
        // Typed as the interface but built from the Impl class, this is the only controller here
        // given the auth token handler.
        return CastContentSwitcherViewModelControllerImpl(
            i18N = bootstrap.i18n,
            uiLanguage = bootstrap.uiLanguage,
            castRemoteUseCase = bootstrap.castRemoteUseCase,
            seriesUseCase = bootstrap.castSeriesUseCase,
            authenticationUseCase = bootstrap.authenticationUseCase,
            authTokenHandler = bootstrap.authTokenHandler,
            castRequestUseCase = bootstrap.castRequestUseCase,
            configurationUseCase = bootstrap.castConfigurationUseCase,
            brandImageFlowProvider = bootstrap.brandImageFlowResourceProvider,
            platform = bootstrap.platformInformation.platform
        )
    }

    /**
     * Episodes, like the content switcher, also gets the UI language, series, authentication and
     * request use cases.
     */
    override fun createCastEpisodes(): JasperCastEpisodesViewModelController {
        // Unlike the content switcher, this gets no auth token handler, brand image provider or
        // platform.
        return JasperCastEpisodesViewModelController(
            i18N = bootstrap.i18n,
            uiLanguage = bootstrap.uiLanguage,
            castRemoteUseCase = bootstrap.castRemoteUseCase,
            seriesUseCase = bootstrap.castSeriesUseCase,
            authenticationUseCase = bootstrap.authenticationUseCase,
            castRequestUseCase = bootstrap.castRequestUseCase,
            configurationUseCase = bootstrap.castConfigurationUseCase
        )
    }

    /**
     * Only the info panel and the content switcher are given the platform, taken from the bootstrap's platform information.
     */
    override fun createCastInfoPanel(): JasperCastInfoViewModelController {
        return JasperCastInfoViewModelController(
            i18N = bootstrap.i18n,
            castRemoteUseCase = bootstrap.castRemoteUseCase,
            configurationUseCase = bootstrap.castConfigurationUseCase,
            brandImageFlowProvider = bootstrap.brandImageFlowResourceProvider,
            platform = bootstrap.platformInformation.platform
        )
    }

    /**
     * Gets the smallest set here: i18n, the cast remote use case and the cast configuration use
     * case.
     */
    override fun createCastLanguagePanel(): JasperCastLanguageViewModelController {
        return JasperCastLanguageViewModelController(
            i18N = bootstrap.i18n,
            castRemoteUseCase = bootstrap.castRemoteUseCase,
            configurationUseCase = bootstrap.castConfigurationUseCase
        )
    }

    override fun createCastMiniMediaControls(): JasperCastMiniMediaControlsViewModelController {
        // The same three dependencies as the language panel plus the brand image provider; the
        // i18n parameter here is named `dynamicI18N`.
        return JasperCastMiniMediaControlsViewModelController(
            dynamicI18N = bootstrap.i18n,
            castRemoteUseCase = bootstrap.castRemoteUseCase,
            configurationUseCase = bootstrap.castConfigurationUseCase,
            brandImageFlowProvider = bootstrap.brandImageFlowResourceProvider
        ).also {
            // When the back door has no listener, nothing is published and the controller is still
            // returned unchanged.
            val miniRemoteViewModel = JasperBackDoor.castViewModelListener?.miniRemoteViewModel
            // Assigning overwrites what the listener held, so it always points at the view model
            // of the latest mini controls created.
            miniRemoteViewModel?.value = it.viewModel
        }
    }

    override fun createCastRemote(): JasperCastRemoteViewModelController {
        return JasperCastRemoteViewModelController(
            i18n = bootstrap.i18n,
            castRemoteUseCase = bootstrap.castRemoteUseCase,
            castConfigurationUseCase = bootstrap.castConfigurationUseCase,
            brandImageFlowResourceProvider = bootstrap.brandImageFlowResourceProvider
        ).also {
            // The same publishing step as the mini controls, but into the listener's full-remote
            // slot.
            val remoteViewModel = JasperBackDoor.castViewModelListener?.remoteViewModel
            // Each new remote replaces the previously published view model.
            remoteViewModel?.value = it.viewModel
        }
    }
}
