/*
 * Builds the season picker overlay from two streams: the current selection and the loaded season
 * list. Seasons become sorted list items, each with a selected flag and a click callback that
 * reports its season. These items feed both the visible elements and the fallback for the selected
 * id, and the close button only forwards to the supplied close callback.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.model.JasperSeason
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

class SeasonOverlayViewModelImpl(i18n: I18N,
                                  selectedSeason: Publisher<JasperOptional<JasperSeason>>,
                                  seasonList: Publisher<DataState<List<JasperSeason>, Throwable>>,
                                  onSeasonSelection: (JasperSeason) -> Unit,
                                  closeOverlayAction: () -> Unit) : MutableViewModel(), JasperSeasonOverlayViewModel {

    override var accessibilityLabel: Publisher<String> = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CONTENT_SWITCHER))

    /**
     * switchMap drops the previous inner subscription on each new selection, so every item is
     * rebuilt with a fresh flag. Example: seasons numbered 3, 1, 2 with season 2 selected give
     * items 1, 2, 3, where only the middle one is flagged.
     */
    val seasonListState: Publisher<DataState<List<ListItemViewModel>, Throwable>> = selectedSeason.switchMap { selectedSeason ->
        seasonList.mapData { it.sortedBy { it.number }.map { mediaSeason ->
                SeasonListItemViewModelImpl(i18n, mediaSeason, mediaSeason.id == selectedSeason.value?.id) { onSeasonSelection(mediaSeason) }
            }
        }
    }

    override val elements: Publisher<List<ListItemViewModel>> = seasonListState.map {
        // Loading and error states both come out as an empty list, never as an error.
        if (it is DataState.Data) it.value else listOf()
    }

    override val closeButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_SEASONS_BUTTON))
        // Pairs the normal and highlighted close images for the button's states.
        imageResource = just(StateSelector(JasperImageResource.CLOSE_BUTTON, JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED))
        action = just(ViewModelAction {
            closeOverlayAction()
        })
    }

    /**
     * With no selection, the id follows the first sorted item, or is an empty string while the
     * list is empty or not yet loaded.
     */
    override val selectedSeasonId: Publisher<String> = selectedSeason.switchMap {
        if (it.value != null) {
            just(it.value!!.id)
        } else {
            elements.map { items ->
                items.firstOrNull()?.comparableId ?: ""
            }
        }
    }
}
