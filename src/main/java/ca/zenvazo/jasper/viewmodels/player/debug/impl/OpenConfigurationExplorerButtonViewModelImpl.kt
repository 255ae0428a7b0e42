/*
 * Builds a debug list row whose label shows a caller-supplied text stream and whose button opens
 * the configuration explorer for the given backend configuration. The two properties are filled by
 * passing a lambda to the `label` and `button` builders, and the companion helpers set the text
 * and action on the mutable model each lambda receives. A failed navigation is reported to the
 * user as a toast.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import ca.zenvazo.jasper.toast.ToastUseCase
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

internal class OpenConfigurationExplorerButtonViewModelImpl(
    i18N: I18N,
    label: Publisher<String>,
    configurationExplorerUseCase: ConfigurationExplorerUseCase,
    toastUseCase: ToastUseCase,
    backendConfiguration: JasperBackendConfiguration
) : MutableListItemViewModel(), JasperDebugButtonViewModel {
    /**
     * Inside this initializer `label` names the constructor parameter, not this property, so the
     * row's text is the caller's publisher passed in as is.
     */
    override val label: LabelViewModel = label { label.setLabelText(it) }

    override val button: MutableButtonViewModel = button {
        configureButton(
            i18N = i18N,
            configurationExplorerUseCase = configurationExplorerUseCase,
            backendConfiguration = backendConfiguration,
            toastUseCase = toastUseCase,
            model = it
        )
    }

    private companion object {
        fun Publisher<String>.setLabelText(model: MutableLabelViewModel) {
            model.text = this
        }

        fun configureButton(
            i18N: I18N,
            configurationExplorerUseCase: ConfigurationExplorerUseCase,
            backendConfiguration: JasperBackendConfiguration,
            toastUseCase: ToastUseCase,
            model: MutableButtonViewModel
        ) {
            // The button text is a single-value publisher holding the translated open label, read
            // once while the button is configured.
            model.text = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_OPEN_LABEL).just()
            // Each click calls navigateTo with the same backend configuration captured at
            // construction, and any error passed to `onError` is turned into a toast rather than
            // thrown back to the click handler.
            model.action = ViewModelAction {
                configurationExplorerUseCase
                    .navigateTo(backendConfiguration)
                    .onError { e -> showBrowserErrorToast(toastUseCase, i18N, e) }
            }.just()
        }

        fun showBrowserErrorToast(
            toastUseCase: ToastUseCase,
            i18N: I18N,
            e: Throwable
        ) {
            // The toast stays until dismissed, at the bottom with left-aligned text on an opaque
            // background, and fills the "message" placeholder with the error text; a null message
            // becomes the literal text "null" through `toString()`.
            toastUseCase.displayToast(
                JasperToast.Value(
                    i18N.t(
                        JasperKWordTranslation.DEBUG_OVERLAY_BROWSER_ERROR,
                        "message" to e.message.toString()
                    ),
                    JasperToastAutoHide.Disabled,
                    JasperToastPosition.BOTTOM,
                    JasperToastTextAlignment.LEFT,
                    JasperToastBackground.OPAQUE
                )
            )
        }
    }
}
