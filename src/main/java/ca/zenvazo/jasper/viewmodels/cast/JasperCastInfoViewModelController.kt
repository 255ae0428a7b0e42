/*
 * Drives the cast info overlay. It builds one InfoOverlayViewModelImpl from the cast remote's
 * content metadata, a season-trim flag from the cast configuration, and brand images, and sends
 * each close request to the navigation delegate. A close does nothing while no delegate is set.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.info.impl.InfoOverlayViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map

@JasperInternalAPI
class JasperCastInfoViewModelController(
    i18N: I18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    brandImageFlowProvider: JasperImageFlowProvider,
    platform: JasperPlatform
) : JasperBaseViewModelController<JasperCastInfoNavigationDelegate, JasperInfoOverlayViewModel>() {
    /**
     * Declared before infoOverlayViewModel, which reads it during construction; if it were moved
     * below, it would still be null there.
     */
    private val seasonTrimEnabled = configurationUseCase.configuration.map(::isSeasonTrimEnabled)

    fun onOrientationChanged(isLandscape: Boolean) {
        // Only a switch to landscape closes the overlay; portrait leaves it open.
        if (isLandscape) {
            navigationDelegate?.close()
        }
    }

    fun closeOverlayAction() {
        navigationDelegate?.close()
    }

    /**
     * The bound closeOverlayAction reads navigationDelegate when it is invoked, so a delegate
     * attached after construction is still reached.
     */
    private val infoOverlayViewModel: JasperInfoOverlayViewModel = InfoOverlayViewModelImpl(
        i18N,
        platform,
        castRemoteUseCase.contentMetadata,
        seasonTrimEnabled,
        ::closeOverlayAction,
        brandImageFlowProvider
    )

    override val viewModel: JasperInfoOverlayViewModel
        get() = infoOverlayViewModel

    companion object {
        private fun isSeasonTrimEnabled(config: JasperConfigurationProvider): Boolean =
            config.playerConfiguration.isInvalidSeasonTrimEnabled
    }
}
