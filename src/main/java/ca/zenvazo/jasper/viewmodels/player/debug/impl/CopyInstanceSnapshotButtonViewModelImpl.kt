/*
 * Builds a debug list row that copies an encoded instance snapshot to the clipboard. The row pairs
 * a fixed label with a button whose text is localized. Pressing the button turns the snapshot
 * publisher into a promise, copies the resulting string, and then shows a top-positioned,
 * auto-hiding, semi-transparent toast confirming the copy. The companion extensions configure the
 * label and button view models inside the property initializers, so construction does all the
 * wiring and no later call is needed.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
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
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class CopyInstanceSnapshotButtonViewModelImpl(
    i18N: I18N,
    label: String,
    encodedInstanceSnapshot: Publisher<String>,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: ToastUseCase,
) : MutableListItemViewModel(), JasperDebugButtonViewModel {
    /**
     * The row label is a constant: the given string is wrapped with just() into a single-value
     * publisher.
     */
    override val label: LabelViewModel = label {
        it.configureLabel(
            text = label
        )
    }

    override val button = button {
        it.configureButton(
            i18n = i18N,
            encodedInstanceSnapshot = encodedInstanceSnapshot,
            clipboardUseCase = clipboardUseCase,
            toastUseCase = toastUseCase,
        )
    }

    companion object {
        fun MutableLabelViewModel.configureLabel(text: String) {
            setText(text.just())
        }

        fun MutableButtonViewModel.configureButton(
            i18n: I18N,
            encodedInstanceSnapshot: Publisher<String>,
            clipboardUseCase: JasperClipboardUseCase,
            toastUseCase: ToastUseCase,
        ) {
            // The button text comes from the copy translation key and is resolved once through
            // I18N when the button is configured.
            setText(i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL).just())
            // The action ignores its argument, and each press builds a new promise from the
            // snapshot publisher. The toast is chained inside the clipboard callback, so it
            // appears only after copyToClipboard succeeds.
            setAction(
                ViewModelAction { _ ->
                    Promise.from(encodedInstanceSnapshot)
                        .onSuccess { snapshot ->
                            clipboardUseCase.copyToClipboard(snapshot).onSuccess {
                                toastUseCase.displayToast(
                                    JasperToast.Value(
                                        message = i18n.get(JasperKWordTranslation.DEBUG_OVERLAY_INSTANCE_SNAPSHOT_COPIED_LABEL),
                                        autoHide = JasperToastAutoHide.Enabled(hideCloseButton = false),
                                        position = JasperToastPosition.TOP,
                                        textAlignment = JasperToastTextAlignment.LEFT,
                                        backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT)
                                )
                            }
                        }
                }.just()
            )
        }
    }
}
