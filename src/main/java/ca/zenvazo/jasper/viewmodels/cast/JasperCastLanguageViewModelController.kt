/*
 * Builds the cast language overlay from the cast remote's audio and text tracks, with a dependency
 * provider wrapping the remote and configuration use cases. Closing goes to the navigation
 * delegate and does nothing while none is set.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.language.impl.CastLanguageOverlayViewModelDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.language.impl.LanguageOverlayViewModelImpl
import com.dralanor.trikot.kword.I18N

@JasperInternalAPI
class JasperCastLanguageViewModelController(
    i18N: I18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase
) :
    JasperBaseViewModelController<JasperCastLanguageNavigationDelegate, JasperLanguageOverlayViewModel>() {
    companion object {
        /**
         * Passed as the overlay's last callback, so that action has no effect on cast.
         */
        private fun doNothing() {
        }
    }

    /**
     * The track streams must stay declared above languageOverlayViewModel, which reads them during
     * construction.
     */
    private val audioTracks =
        castRemoteUseCase.audioTracks

    private val textTracks =
        castRemoteUseCase.textTracks

    private fun closeAction() {
        navigationDelegate?.close()
    }

    private val languageOverlayViewModel = LanguageOverlayViewModelImpl(
        i18N,
        CastLanguageOverlayViewModelDependenciesProviderImpl(
            castRemoteUseCase,
            configurationUseCase
        ),
        audioTracks,
        textTracks,
        ::closeAction,
        ::doNothing
    )

    override val viewModel: JasperLanguageOverlayViewModel
        get() = languageOverlayViewModel
}
