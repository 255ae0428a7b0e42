/*
 * Builds a debug list row that pairs a caller-supplied label with a button that runs an arbitrary
 * `onClick` callback. The button text comes from a translation key, DEBUG_OVERLAY_VIEW_LABEL
 * unless another is given, and the row's own action is the button's action publisher.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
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

internal class OpenInfoModalButtonViewModelImpl(
    i18N: I18N,
    label: Publisher<String>,
    openButtonLabel: JasperKWordTranslation = JasperKWordTranslation.DEBUG_OVERLAY_VIEW_LABEL,
    onClick: () -> Unit
) : MutableListItemViewModel(), JasperDebugButtonViewModel {
    /**
     * `label` here is the constructor publisher, which shadows the property being declared.
     */
    override val label: LabelViewModel = label { label.setLabelText(it) }
    override val button: MutableButtonViewModel = button {
        configureButton(
            i18N = i18N,
            openButtonLabel = openButtonLabel,
            onClick = onClick,
            model = it
        )
    }

    /**
     * Declared after `button`, so it reads the button's action publisher once at construction;
     * assigning a new `button.action` later does not update this property.
     */
    override var action: Publisher<ViewModelAction> = button.action

    private companion object {
        fun Publisher<String>.setLabelText(model: MutableLabelViewModel) {
            model.text = this
        }

        fun configureButton(
            i18N: I18N,
            openButtonLabel: JasperKWordTranslation,
            onClick: () -> Unit,
            model: MutableButtonViewModel
        ) {
            model.text = i18N.get(openButtonLabel).just()
            model.action = ViewModelAction {
                onClick.invoke()
            }.just()
        }
    }
}
