/*
 * Builds one row of a settings option list from fixed constructor inputs. Each of the row's
 * publishers wraps one value with just, or never emits. The row holds its label text, an optional
 * white or gray highlight, a check icon shown only when the row is selected, and an accessibility
 * label that notes the selection. Tapping the row runs the caller's callback. A change of
 * selection therefore needs a new instance, and comparableId changes with the selection flag so a
 * list can tell the old row from the new one.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperOptionListItemViewModelImpl(
        setImageResource: JasperImageResource,
        shouldHighlightSelected: Boolean,
        i18n: I18N,
        optionLabel: String,
        accessibilityLabel: String? = null,
        isSelected: Boolean,
        platform: JasperPlatform,
        onSelectionAction: () -> Unit
) : MutableListItemViewModel(), JasperOptionListItemViewModel {

    /**
     * Contains both the label and the selection flag, so for optionLabel "Fast" a selected row has
     * the id "option_list_item_view_model_Fast_true" and an unselected one ends in "_false".
     */
    override var comparableId: String = "option_list_item_view_model_${optionLabel}_$isSelected"

    private val imageResource: JasperImageResource = setImageResource
    override val selectedIcon: MutableImageViewModel = image(imageResource).apply {
        hidden = just(!isSelected)
    }

    override var accessibilityLabel: Publisher<String>

    init {
        // A supplied accessibilityLabel takes the place of optionLabel. Selected rows add the
        // translated "currently selected" phrase after a comma.
        this.accessibilityLabel = if (isSelected) {
            just("${accessibilityLabel ?: optionLabel}, ${i18n.get(JasperKWordTranslation.ACCESSIBILITY_CURRENTLY_SELECTED)}")
        } else {
            just(accessibilityLabel ?: optionLabel)
        }
    }

    override val label: MutableLabelViewModel = label {
        styleLabel(optionLabel, shouldHighlightSelected, isSelected, this)
    }

    /**
     * The action ignores the value it receives, because runSelectionAction discards its second
     * argument.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { runSelectionAction(onSelectionAction, it) })

    /**
     * Only WEB_TV gets a hint; on every other platform the publisher never emits, so no hint
     * appears.
     */
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = if (platform == JasperPlatform.WEB_TV) {
        just(ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PANEL_OPTION_HINT)))
    } else {
        Publishers.never()
    }

    private fun runSelectionAction(onSelectionAction: () -> Unit, value: Any?) {
        onSelectionAction.invoke()
    }

    private fun styleLabel(optionLabel: String, shouldHighlightSelected: Boolean, isSelected: Boolean, label: MutableLabelViewModel) {
        label.text = just(optionLabel)
        // When highlighting is off, textColor is left at its default.
        if (shouldHighlightSelected) {
            label.textColor = just(StateSelector(if (isSelected) JasperColors.white else JasperColors.gray))
        }
    }
}
