/*
 * Builds a debug list item that pairs a caller-supplied label with a button that opens the
 * configuration explorer for the given player configuration. Each view model is configured inside
 * its builder lambda, which receives the mutable instance as this. Pressing the button calls the
 * explorer use case's navigateTo. If that reports an error, the error message is shown in a
 * localized toast.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.configexplorer.JasperConfigurationExplorerUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastUseCase
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment

class JasperOpenConfigurationExplorerButtonViewModelImpl(
    i18N: I18N,
    label: Publisher<String>,
    configurationExplorerUseCase: JasperConfigurationExplorerUseCase,
    toastUseCase: JasperToastUseCase,
    playerConfiguration: JasperPlayerConfiguration
) : MutableListItemViewModel(), JasperDebugButtonViewModel {
    /**
     * Inside the builder, label refers to the constructor's Publisher<String> parameter, not to
     * this property.
     */
    override val label: LabelViewModel = label { bindLabelText(label, this) }

    override val button: MutableButtonViewModel = button {
        configureButton(i18N, configurationExplorerUseCase, playerConfiguration, toastUseCase, this)
    }

    private fun configureButton(
        i18N: I18N,
        configurationExplorerUseCase: JasperConfigurationExplorerUseCase,
        playerConfiguration: JasperPlayerConfiguration,
        toastUseCase: JasperToastUseCase,
        buttonViewModel: MutableButtonViewModel
    ) {
        // The button text is looked up once, when the view model is built, and wrapped in a
        // single-value publisher.
        buttonViewModel.text = just(i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_OPEN_LABEL))
        // The action is created once and wrapped with just, so every press runs the same
        // navigation call.
        buttonViewModel.action = just(ViewModelAction {
            navigateToConfigurationExplorer(
                configurationExplorerUseCase,
                playerConfiguration,
                toastUseCase,
                i18N,
                it
            )
        })
    }

    private fun navigateToConfigurationExplorer(
        configurationExplorerUseCase: JasperConfigurationExplorerUseCase,
        playerConfiguration: JasperPlayerConfiguration,
        toastUseCase: JasperToastUseCase,
        i18N: I18N,
        it: Any?
    ) {
        // Only the error path is handled here; a successful navigation produces no feedback from
        // this class.
        configurationExplorerUseCase.navigateTo(playerConfiguration).onError { error ->
            showBrowserErrorToast(toastUseCase, i18N, error)
        }
    }

    private fun showBrowserErrorToast(
        toastUseCase: JasperToastUseCase,
        i18N: I18N,
        error: Throwable
    ) {
        // The toast has auto-hide disabled and an opaque background, and its text is left-aligned
        // at the bottom.
        toastUseCase.displayToast(
            JasperToast.Value(
                i18N.t(
                    JasperKWordTranslation.DEBUG_OVERLAY_BROWSER_ERROR,
                    "message" to error.message.toString()
                ),
                JasperToastAutoHide.Disabled,
                JasperToastPosition.BOTTOM,
                JasperToastTextAlignment.LEFT,
                JasperToastBackground.OPAQUE
            )
        )
    }

    private fun bindLabelText(label: Publisher<String>, labelViewModel: MutableLabelViewModel) {
        labelViewModel.text = label
    }
}
