/*
 * Builds the season picker overlay from a selected-season stream and a season-list data stream.
 * Each time the selection changes, the current list is rebuilt as list items, sorted by season
 * number, with the matching season flagged as selected. The view sees those items only once data
 * has loaded. The selected id comes from the selection when there is one, or otherwise from the
 * first item. Picking a season calls onSeasonSelection, and the close button calls
 * closeOverlayAction.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiSeason
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonOverlayViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class JasperSeasonOverlayViewModelImpl(
    i18n: I18N,
    selectedSeason: Publisher<JasperOptional<JasperCapiSeason>>,
    seasonList: Publisher<DataState<List<JasperCapiSeason>, Throwable>>,
    onSeasonSelection: (JasperCapiSeason) -> Unit,
    closeOverlayAction: () -> Unit,
) : MutableViewModel(), JasperSeasonOverlayViewModel {

    /**
     * switchMap drops the previous list subscription on each new selection, so the selected flags
     * are recomputed. Seasons numbered 3, 1, 2 appear as 1, 2, 3, and each item's callback
     * captures its own season.
     */
    private val seasonListState = selectedSeason.switchMap { selectedSeasonValue ->
        seasonList.mapData { list ->
            list.sortedBy(JasperCapiSeason::number).map { season ->
                JasperSeasonListItemViewModelImpl(
                    i18n,
                    season,
                    season.id == selectedSeasonValue.value?.id,
                    { onSeasonSelection(season) },
                )
            }
        }
    }

    override var accessibilityLabel: Publisher<String> =
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_EPISODE_SELECTOR).just()

    /**
     * Loading and error states both become an empty list, so the view never sees a partial list or
     * the error.
     */
    override val elements: Publisher<List<ListItemViewModel>> = seasonListState.map { state ->
        if (state is DataState.Data) state.value else listOf()
    }

    override val closeButton: MutableButtonViewModel = button {
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_SEASONS_BUTTON).just()
        imageResource = StateSelector(
            JasperImageResource.CLOSE_BUTTON,
            JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED,
        ).just()
        action = ViewModelAction { closeOverlayAction() }.just()
    }

    /**
     * With no selected season, this follows elements and uses the first item's comparableId. It
     * falls back to "" when the list is empty or not yet loaded.
     */
    override val selectedSeasonId = selectedSeason.switchMap { selectedSeasonValue ->
        if (selectedSeasonValue.value != null) {
            // The !! holds because the branch above has just checked that the same value is not
            // null.
            selectedSeasonValue.value!!.id.just()
        } else {
            elements.map { elementsValue ->
                elementsValue.firstOrNull()?.comparableId ?: ""
            }
        }
    }
}
