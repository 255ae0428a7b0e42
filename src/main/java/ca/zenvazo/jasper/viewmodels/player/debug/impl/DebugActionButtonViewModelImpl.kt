/*
 * Builds a debug list row whose label text, button text and button action all come straight from
 * the caller's publishers, so the row follows whatever they emit. The companion extensions only
 * hand these publishers to the label and button view models.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class DebugActionButtonViewModelImpl(
    label: Publisher<String>,
    buttonLabel: Publisher<String>,
    platform: JasperPlatform,
    actionBlock: Publisher<ViewModelAction>,
) : MutableListItemViewModel(), JasperDebugButtonViewModel {
    override val label: LabelViewModel = label {
        it.configureLabel(label)
    }

    override val button = button {
        it.configureButton(
            label = buttonLabel,
            actionBlock = actionBlock,
        )
    }

    /**
     * On TV the row's own action is the button's action, so selecting the row runs the caller's
     * action block. On other platforms the row keeps the action inherited from
     * MutableListItemViewModel.
     */
    override var action: Publisher<ViewModelAction> = if (platform.isTv()) {
        button.action
    } else {
        super.action
    }

    companion object {
        fun MutableLabelViewModel.configureLabel(label: Publisher<String>) {
            setText(label)
        }

        fun MutableButtonViewModel.configureButton(
            label: Publisher<String>,
            actionBlock: Publisher<ViewModelAction>,
        ) {
            setText(label)
            setAction(actionBlock)
        }
    }
}
