/*
 * Row view model for one season in the season picker. The selection flag given at construction
 * sets both the checkmark's visibility and the name colour, and tapping the row calls onSelection.
 * None of these values react to later changes, so showing a new selection means building new rows.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonListItemViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class SeasonListItemViewModelImpl(
    i18n: I18N,
    season: JasperSeason,
    isSelected: Boolean,
    onSelection: () -> Unit
) : MutableListItemViewModel(), JasperSeasonListItemViewModel {
    override val selectedIcon = image(JasperImageResource.SETTINGS_SELECTED_OPTION_ICON).also {
        // The checkmark is hidden for every season except the selected one.
        it.hidden = (!isSelected).just()
    }

    override val seasonName = label {
        // The text is the translated season prefix followed by the season number, such as
        // "<prefix> 3".
        it.text =
            "${i18n.get(JasperKWordTranslation.CONTENT_SWITCHER_SEASON_PREFIX)} ${season.number}".just()
        // The colour is white when selected and gray otherwise, given as a single-value
        // StateSelector.
        it.textColor = StateSelector(
            if (isSelected) {
                JasperColors.white
            } else {
                JasperColors.gray
            }
        ).just()
    }

    /**
     * The action only forwards the tap to onSelection; this row does not update its own selected
     * state.
     */
    override var action: Publisher<ViewModelAction> = ViewModelAction { onSelection() }.just()

    /**
     * Uses the season id as the row's identity, so two rows for the same season compare as the
     * same item.
     */
    override var comparableId: String = season.id
}
