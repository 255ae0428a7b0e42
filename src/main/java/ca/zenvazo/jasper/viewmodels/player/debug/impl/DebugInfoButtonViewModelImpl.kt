/*
 * Builds a debug list row that copies a piece of debug text to the clipboard. The button text is a
 * translation key, the copy label by default. A press resolves the info-text publisher into a
 * promise, hands the text to sendExternalNotification, then copies it and shows a confirmation
 * toast. The button configuration receives this row so the press can reach
 * sendExternalNotification, which depends on the row's platform.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.services.JasperExternalNotificationAttachment
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class DebugInfoButtonViewModelImpl(
    i18N: I18N,
    label: Publisher<String>,
    infoText: Publisher<String>,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: ToastUseCase,
    buttonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL,
    private val platform: JasperPlatform,
) : MutableListItemViewModel(), JasperDebugButtonViewModel {
    override val label: LabelViewModel = label {
        it.configureLabel(
            text = label
        )
    }

    override val button = button {
        it.configureButton(
            i18n = i18N,
            buttonLabel = buttonLabel,
            infoText = infoText,
            viewModel = this@DebugInfoButtonViewModelImpl,
            label = label,
            clipboardUseCase = clipboardUseCase,
            toastUseCase = toastUseCase,
        )
    }

    /**
     * On TV, selecting the row runs the button's copy action directly, while other platforms keep
     * the inherited list-item action.
     */
    override var action: Publisher<ViewModelAction> = if (platform.isTv()) {
        button.action
    } else {
        super.action
    }

    // On TV, also forwards the copied text to the external notification service
    fun sendExternalNotification(label: Publisher<String>, text: String) {
        if (platform.isTv()) {
            // The screen title is the label's current text up to the first colon, so a label
            // reading "Audio tracks: 2" yields "Audio tracks". With no current value, the title
            // falls back to "Debug info".
            val screenTitle = label.getCurrentOrNull()?.split(":")?.first() ?: "Debug info"
            val header = "Copy from `$platform` *demo debug panel*\n" +
                    "`$screenTitle`"

            // A text of up to 1000 characters is appended inline after the header and a colon in a
            // single message. A 1200-character text instead goes as a text attachment titled with
            // the screen title, sent under the header alone. When the notification service is
            // null, the send is skipped.
            if (text.length in 0..1000) {
                JasperBootstrap.externalNotificationService?.send(
                    message = "$header: $text",
                )
            } else {
                val attachment = JasperExternalNotificationAttachment.Text(
                    title = screenTitle,
                    content = text
                )
                JasperBootstrap.externalNotificationService?.send(
                    message = header,
                    attachments = listOf(attachment),
                )
            }
        }
    }

    companion object {
        fun MutableLabelViewModel.configureLabel(text: Publisher<String>) {
            setText(text)
        }

        fun MutableButtonViewModel.configureButton(
            i18n: I18N,
            buttonLabel: JasperKWordTranslation,
            infoText: Publisher<String>,
            viewModel: DebugInfoButtonViewModelImpl,
            label: Publisher<String>,
            clipboardUseCase: JasperClipboardUseCase,
            toastUseCase: ToastUseCase,
        ) {
            // The button text is resolved once from the given translation key when the button is
            // configured.
            setText(i18n.get(buttonLabel).just())
            setAction(
                ViewModelAction { _ ->
                    Promise.from(infoText)
                        .onSuccess { info ->
                            viewModel.sendExternalNotification(label, info)

                            // The toast is chained on the copy's success, so it appears only after
                            // copyToClipboard succeeds.
                            clipboardUseCase.copyToClipboard(info).onSuccess {
                                showCopiedToast(toastUseCase, i18n)
                            }
                        }
                }.just()
            )
        }

        /**
         * Shows the copied message in a top-positioned, left-aligned, semi-transparent toast that
         * hides itself automatically and keeps its close button.
         */
        private fun showCopiedToast(toastUseCase: ToastUseCase, i18n: I18N) {
            toastUseCase.displayToast(
                JasperToast.Value(
                    message = i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_COPIED_LABEL),
                    autoHide = JasperToastAutoHide.Enabled(hideCloseButton = false),
                    position = JasperToastPosition.TOP,
                    textAlignment = JasperToastTextAlignment.LEFT,
                    backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT)
            )
        }
    }
}
