/*
 * Provides a debug overlay list item whose label follows a text publisher and whose button copies
 * the current info text to the clipboard. A toast is shown only once that copy succeeds. The
 * button caption defaults to the localized copy label but can be any translation key passed in.
 * The button action is rebuilt from each info text emission, so the action in place carries the
 * most recent text.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastUseCase
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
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

internal class JasperDebugInfoButtonViewModelImpl(
    i18N: I18N,
    label: Publisher<String>,
    infoText: Publisher<String>,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: JasperToastUseCase,
    buttonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL
) : MutableListItemViewModel(), JasperDebugButtonViewModel {
    override val label: LabelViewModel = label {
        configureLabel(label, this)
    }

    /**
     * Inside the builder, this is the button view model under construction, configured with
     * caption and action.
     */
    override val button: MutableButtonViewModel = button {
        configureButton(
            i18N,
            buttonLabel,
            infoText,
            clipboardUseCase,
            toastUseCase,
            this
        )
    }

    private fun configureButton(
        i18N: I18N,
        buttonLabel: JasperKWordTranslation,
        infoText: Publisher<String>,
        clipboardUseCase: JasperClipboardUseCase,
        toastUseCase: JasperToastUseCase,
        buttonViewModel: MutableButtonViewModel
    ) {
        buttonViewModel.text = just(i18N.get(buttonLabel))

        // Each new info text value produces a fresh action closing over that text, and the action
        // stream emits nothing until infoText does.
        buttonViewModel.action = infoText.map { text ->
            createCopyAction(
                clipboardUseCase,
                toastUseCase,
                i18N,
                text
            )
        }
    }

    /**
     * The text is captured when the action is built, so a tap copies the value from the emission
     * that created this action, not a later one.
     */
    private fun createCopyAction(
        clipboardUseCase: JasperClipboardUseCase,
        toastUseCase: JasperToastUseCase,
        i18N: I18N,
        text: String
    ): ViewModelAction = ViewModelAction {
        copyInfoText(clipboardUseCase, text, toastUseCase, i18N)
    }

    private fun copyInfoText(
        clipboardUseCase: JasperClipboardUseCase,
        text: String,
        toastUseCase: JasperToastUseCase,
        i18N: I18N
    ) {
        // The toast is chained on the clipboard result, so if copying fails no confirmation is
        // shown.
        clipboardUseCase.copyToClipboard(text)
            .onSuccess {
                showInfoCopiedToast(toastUseCase, i18N)
            }
    }

    private fun showInfoCopiedToast(
        toastUseCase: JasperToastUseCase,
        i18N: I18N
    ) {
        toastUseCase.displayToast(
            JasperToast.Value(
                message = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_COPIED_LABEL),
                autoHide = JasperToastAutoHide.Enabled(delay = false),
                position = JasperToastPosition.TOP,
                textAlignment = JasperToastTextAlignment.LEFT,
                backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT
            )
        )
    }

    private fun configureLabel(
        label: Publisher<String>,
        labelViewModel: MutableLabelViewModel
    ) {
        // The label publisher is assigned directly, so every label emission reaches the view
        // unchanged.
        labelViewModel.text = label
    }
}
