/*
 * Presents a modal with a title, a body text, close and copy buttons, and TV remote-key handling.
 * Closing calls onClose. Copying reuses the action of a DebugInfoButtonViewModelImpl built from
 * the same label, text and use cases. Button actions are publishers, and both the copy wrapper and
 * the remote handler read their current value only when they run, using getCurrentOrNull. So
 * nothing runs if no value is current yet.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoModalViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class DebugInfoModalViewModalImpl(
    i18N: I18N,
    label: Publisher<String>,
    infoText: Publisher<String>,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: ToastUseCase,
    copyButtonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_COPY_LABEL,
    closeButtonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_CLOSE_LABEL,
    platform: JasperPlatform,
    val onClose: () -> Unit,
) : MutableViewModel(),
    JasperDebugInfoModalViewModel {

    override val title: LabelViewModel = label {
        text = label
    }
    override val content: LabelViewModel = label {
        text = infoText
    }
    override val closeButton: MutableButtonViewModel = button {
        text = i18N[closeButtonLabel].just()
        action = ViewModelAction { onClose() }.just()
    }

    /**
     * Only the action publisher of this helper's button is kept; the helper instance itself is not
     * stored, and its copy behaviour is used unchanged.
     */
    private val copyAction = DebugInfoButtonViewModelImpl(
        i18N = i18N,
        label = label,
        infoText = infoText,
        clipboardUseCase = clipboardUseCase,
        toastUseCase = toastUseCase,
        platform = platform,
    ).button.action

    // Copying also closes the modal
    override val copyButton: MutableButtonViewModel = button {
        text = i18N[copyButtonLabel].just()
        // Each action emitted by copyAction is wrapped so that the copy runs first and the close
        // action second; if closeButton has no current action, the copy still happens and the
        // modal stays open.
        action = copyAction.map { action -> ViewModelAction { action.execute(); closeButton.action.getCurrentOrNull()?.execute() } }
    }

    override val remoteInstructions: MutableLabelViewModel = label {
        text = i18N[JasperKWordTranslation.DEBUG_OVERLAY_REMOTE_INSTRUCTIONS_LABEL].just()
    }

    /**
     * Only BACK and SELECT are consumed: they run the current close or copy action and the handler
     * returns true, while any other key returns false as not handled.
     */
    override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction> { action ->
        when (action) {
            JasperTvGenericRemoteAction.BACK -> {
                closeButton.action.getCurrentOrNull()?.execute()
            }

            JasperTvGenericRemoteAction.SELECT -> {
                copyButton.action.getCurrentOrNull()?.execute()
            }

            else -> return@JasperViewModelTvAction false
        }
        true
    }
}
