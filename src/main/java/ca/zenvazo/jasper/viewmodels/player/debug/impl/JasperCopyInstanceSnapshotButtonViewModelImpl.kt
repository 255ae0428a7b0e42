/*
 * Provides a debug overlay list item whose button copies an encoded instance snapshot to the
 * clipboard and confirms with a toast. The label text is fixed at construction, and the button
 * shows the localized copy label. On each tap the snapshot publisher is read through a promise and
 * the value is handed to the clipboard use case. The toast is displayed only after that copy
 * succeeds, so the chain always runs publisher, then clipboard, then toast.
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
import com.dralanor.trikot.streams.reactive.promise.Promise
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

internal class JasperCopyInstanceSnapshotButtonViewModelImpl(
    i18N: I18N,
    label: String,
    encodedInstanceSnapshot: Publisher<String>,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: JasperToastUseCase,
) : MutableListItemViewModel(), JasperDebugButtonViewModel {
    /**
     * The label builder passes its receiver in as the mutable label view model to configure.
     */
    override val label: LabelViewModel = label {
        configureLabel(label, this)
    }

    /**
     * Inside the builder, this is the new button view model, which configureButton fills with text
     * and an action.
     */
    override val button: MutableButtonViewModel = button {
        configureButton(
            i18N,
            encodedInstanceSnapshot,
            clipboardUseCase,
            toastUseCase,
            this
        )
    }

    private fun configureButton(
        i18N: I18N,
        encodedInstanceSnapshot: Publisher<String>,
        clipboardUseCase: JasperClipboardUseCase,
        toastUseCase: JasperToastUseCase,
        buttonViewModel: MutableButtonViewModel
    ) {
        buttonViewModel.text = just(i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL))

        // The action is created once and reads the snapshot only when tapped, so each tap copies
        // whatever the publisher supplies at that moment rather than a value captured at
        // construction.
        buttonViewModel.action = just(
            ViewModelAction {
                onCopyAction(
                    encodedInstanceSnapshot,
                    clipboardUseCase,
                    toastUseCase,
                    i18N
                )
            }
        )
    }

    private fun onCopyAction(
        encodedInstanceSnapshot: Publisher<String>,
        clipboardUseCase: JasperClipboardUseCase,
        toastUseCase: JasperToastUseCase,
        i18N: I18N
    ) {
        // No failure handler is attached, so if the promise fails nothing is copied and no toast
        // appears.
        Promise.from(encodedInstanceSnapshot)
            .onSuccess { snapshot ->
                copySnapshotToClipboard(clipboardUseCase, toastUseCase, i18N, snapshot)
            }
    }

    private fun copySnapshotToClipboard(
        clipboardUseCase: JasperClipboardUseCase,
        toastUseCase: JasperToastUseCase,
        i18N: I18N,
        snapshot: String
    ) {
        // The toast waits on the clipboard result, so a failed copy shows no confirmation.
        clipboardUseCase.copyToClipboard(snapshot)
            .onSuccess {
                showSnapshotCopiedToast(toastUseCase, i18N)
            }
    }

    private fun showSnapshotCopiedToast(
        toastUseCase: JasperToastUseCase,
        i18N: I18N
    ) {
        toastUseCase.displayToast(
            JasperToast.Value(
                message = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_INSTANCE_SNAPSHOT_COPIED_LABEL),
                autoHide = JasperToastAutoHide.Enabled(delay = false),
                position = JasperToastPosition.TOP,
                textAlignment = JasperToastTextAlignment.LEFT,
                backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT
            )
        )
    }

    private fun configureLabel(
        label: String,
        labelViewModel: MutableLabelViewModel
    ) {
        labelViewModel.text = just(label)
    }
}
