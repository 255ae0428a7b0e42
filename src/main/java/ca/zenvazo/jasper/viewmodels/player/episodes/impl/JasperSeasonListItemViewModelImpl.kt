/*
 * Describes one row of the season list: a label made of the translated season prefix and the
 * season number, a selected-option icon, and an action that runs the given selection callback.
 * Every property is a single value fixed at construction through just(), so a change of selection
 * needs a new row object.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.api.capi.models.JasperCapiSeason
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperSeasonListItemViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class JasperSeasonListItemViewModelImpl(
    i18n: I18N,
    season: JasperCapiSeason,
    isSelected: Boolean,
    onSelection: () -> Unit
) : MutableListItemViewModel(), JasperSeasonListItemViewModel {

    override val selectedIcon = image(JasperImageResource.SETTINGS_SELECTED_OPTION_ICON).apply {
        // The icon is visible only on the row built with isSelected set to true.
        hidden = (!isSelected).just()
    }

    override val seasonName = label {
        text = "${i18n.get(JasperKWordTranslation.EPISODE_SELECTOR_SEASON_PREFIX)} ${season.number}".just()
        // The selected row's name is drawn in white, and every other row's name in gray.
        textColor = if (isSelected) StateSelector(JasperColors.white).just() else StateSelector(JasperColors.gray).just()
    }

    override var action: Publisher<ViewModelAction> = ViewModelAction {
        onSelection()
    }.just()

    /**
     * The row is identified by the season id rather than by its position in the list.
     */
    override var comparableId: String = season.id
}
