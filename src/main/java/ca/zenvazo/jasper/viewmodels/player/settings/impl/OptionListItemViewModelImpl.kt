/*
 * Builds one selectable row of an option list. Every changing field follows the isSelected
 * publisher, so text color, check icon, spoken label and tap action update together on each
 * emission. The option text, platform and identifier are read once, at construction.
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
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal open class OptionListItemViewModelImpl(
    setImageResource: JasperImageResource,
    shouldHighlightSelected: Boolean,
    i18n: I18N,
    optionLabel: String,
    accessibilityLabel: String? = null,
    isSelected: Publisher<Boolean>,
    customIdentifier: String,
    platform: JasperPlatform,
    onSelectionAction: () -> Unit,
    onCurrentlyNotSelectedAction: (() -> Unit)? = null
) : MutableListItemViewModel(), JasperOptionListItemViewModel {

    /**
     * The text never changes. Color is set only when highlighting is requested: white when
     * selected, gray otherwise.
     */
    override val label: MutableLabelViewModel = label {
        text = just(optionLabel)
        if (shouldHighlightSelected) {
            textColor = isSelected.map {
                StateSelector(
                    if (it) {
                        JasperColors.white
                    } else {
                        JasperColors.gray
                    }
                )
            }
        }
    }
    /**
     * Without the second callback, the action is one constant emission. With it, a new action is
     * built for each isSelected emission and captures that state. onCurrentlyNotSelectedAction
     * then runs after onSelectionAction, and only if the row was unselected at the last emission.
     */
    override var action: Publisher<ViewModelAction> =
        if (onCurrentlyNotSelectedAction == null) just(
            ViewModelAction {
                onSelectionAction()
            }
        )
        else isSelected.map { selected ->

            ViewModelAction {
                onSelectionAction()
                if (!selected) onCurrentlyNotSelectedAction()
            }
        }

    /**
     * Only WEB_TV gets a spoken hint; other platforms get a publisher that never emits.
     */
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        if (platform == JasperPlatform.WEB_TV) just(
            ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PANEL_OPTION_HINT)
            )
        )
        else Publishers.never()

    /**
     * The icon is hidden whenever isSelected emits false, so it shows only on the selected row.
     */
    override val selectedIcon: MutableImageViewModel = image(setImageResource).apply {
        hidden = isSelected.reverse()
    }

    /**
     * Uses the explicit accessibility label when given, otherwise the visible text. A selected row
     * labelled X reads as X, a comma, then the translated selected phrase.
     */
    override var accessibilityLabel: Publisher<String> = isSelected.map {
        val accessibilityText = accessibilityLabel ?: optionLabel
        return@map if (it) accessibilityText + ", " + i18n.get(JasperKWordTranslation.ACCESSIBILITY_CURRENTLY_SELECTED) else accessibilityText
    }

    val isSelected = isSelected

    val customIdentifier = customIdentifier

    /**
     * Rows with the same label and identifier share this id, so distinct identifiers keep rows
     * apart.
     */
    override var comparableId = "option_list_item_view_model_${optionLabel}_$customIdentifier"

    private val imageResource = setImageResource

}
