/*
 * Builds the toast view model from a single stream of toast values. Every property is a mapping of
 * that stream, so each new toast updates the message, close button visibility and styling
 * together. Fixed resources and the action are wrapped with just().
 */
package ca.zenvazo.jasper.viewmodels.player.toast.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * closeAction runs on each tap of the close button. The component supplies its clearToast here.
 */
class ToastOverlayViewModelImpl(i18n: I18N, toast: Publisher<JasperToast.Value>, closeAction: () -> Unit) :
    MutableViewModel(),
    JasperToastOverlayViewModel {
    override val message = label {
        text = toast.map { it.message }
    }

    override val closeButton = button {
        // Hidden only when auto-hide is Enabled and hideCloseButton is true. For example, Enabled
        // with hideCloseButton false still shows the button, and any other autoHide value also
        // keeps it visible.
        hidden = toast.map { it.autoHide is JasperToastAutoHide.Enabled && it.autoHide.hideCloseButton }
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_TOAST_BUTTON).just()
        imageResource =
            StateSelector(JasperImageResource.CLOSE_BUTTON, JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED).just()
        action = ViewModelAction { closeAction() }.just()
    }

    /**
     * autoHide, position, textAlignment and backgroundOpacity are passed through unchanged from
     * each toast.
     */
    override val autoHide = toast.map { it.autoHide }

    override val position = toast.map { it.position }

    override val textAlignment = toast.map { it.textAlignment }

    override val backgroundOpacity = toast.map { it.backgroundOpacity }
}
