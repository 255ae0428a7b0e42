/*
 * Turns a stream of toast values into the toast overlay's view-model. The message text and the
 * auto-hide, position, text-alignment and background properties are all mapped from that same
 * publisher, so each new toast value feeds every one of them. The close button is built once
 * during construction. Its visibility follows the toast's auto-hide setting, while its
 * accessibility label, images and action are fixed single-value streams. Pressing it runs the
 * supplied close callback.
 */
package ca.zenvazo.jasper.viewmodels.player.toast.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment

class JasperToastOverlayViewModelImpl(
    i18n: I18N,
    toast: Publisher<JasperToast.Value>,
    closeAction: () -> Unit
) : MutableViewModel(), JasperToastOverlayViewModel {

    override val closeButton: ButtonViewModel = button {
        configureCloseButton(toast, i18n, closeAction, this)
    }

    override val autoHide = toast.map { it.selectAutoHide() }

    override val position = toast.map { it.selectPosition() }

    override val textAlignment = toast.map { it.selectTextAlignment() }

    override val backgroundOpacity = toast.map { it.selectBackgroundOpacity() }

    /**
     * The label is configured inside its builder, so its text stream is attached while this object
     * is being constructed.
     */
    private val messageLabel: LabelViewModel = label {
        configureMessage(toast, this)
    }

    /**
     * Exposes the private label only through the read-only LabelViewModel type.
     */
    override val message: LabelViewModel
        get() = messageLabel

    private fun JasperToast.Value.selectMessageText(): String {
        return message
    }

    private fun JasperToast.Value.selectAutoHide(): JasperToastAutoHide {
        return autoHide
    }

    private fun JasperToast.Value.selectPosition(): JasperToastPosition {
        return position
    }

    private fun JasperToast.Value.selectTextAlignment(): JasperToastTextAlignment {
        return textAlignment
    }

    private fun JasperToast.Value.selectBackgroundOpacity(): JasperToastBackground {
        return backgroundOpacity
    }

    private fun configureMessage(
        toast: Publisher<JasperToast.Value>,
        label: MutableLabelViewModel
    ) {
        label.text = toast.map { it.selectMessageText() }
    }

    private fun configureCloseButton(
        parameter: Publisher<JasperToast.Value>,
        i18n: I18N,
        param: () -> Unit,
        button: MutableButtonViewModel
    ) {
        // The button is hidden only when auto-hide is Enabled and hideCloseButton is true. An
        // Enabled value with hideCloseButton false, or any other auto-hide kind, leaves the button
        // visible.
        button.hidden = parameter.map {
            it.autoHide.run {
                (this is JasperToastAutoHide.Enabled && this.hideCloseButton)
            }
        }
        // The translation is looked up once, when the view-model is built, and then emitted as a
        // single value.
        button.accessibilityLabel =
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_TOAST_BUTTON).just()
        // Supplies the normal and highlighted images for the button's two visual states.
        button.imageResource = StateSelector(
            JasperImageResource.CLOSE_BUTTON,
            JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
        ).just()
        // A single action is published for the view-model's lifetime, and each click calls
        // onCloseClicked with that click's event.
        button.action = ViewModelAction { onCloseClicked(param, it) }.just()
    }

    /**
     * The event argument is ignored. Every click runs the close callback, so repeated clicks call
     * it repeatedly.
     */
    private fun onCloseClicked(param: () -> Unit, event: Any?) {
        param()
    }
}
