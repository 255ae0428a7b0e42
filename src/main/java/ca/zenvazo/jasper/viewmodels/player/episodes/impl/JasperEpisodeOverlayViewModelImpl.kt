/*
 * Builds the view model for a player's episode overlay: a current-season label that opens a season
 * overlay, a list of episode rows, the index of the playing episode, a close button and a nested
 * season overlay view model. The currently playing content id is combined with the episode list to
 * mark the playing row and to find its index. The label and close button share one accessibility
 * subject. It is set to false when the season overlay is opened through the navigation delegate,
 * and back to true when a season is chosen or the season overlay is dismissed.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiEpisodeContent
import ca.zenvazo.jasper.api.capi.models.JasperCapiSeason
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.safeCombineDataState
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperEpisodeOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperEpisodeOverlayViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.foundation.ref.WeakProperty
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class JasperEpisodeOverlayViewModelImpl(
    i18n: I18N,
    currentlyPlayingContentId: Publisher<DataState<String, Throwable>>,
    selectedSeason: Publisher<JasperOptional<JasperCapiSeason>>,
    seasonList: Publisher<DataState<List<JasperCapiSeason>, Throwable>>,
    episodeContentList: Publisher<DataState<List<JasperCapiEpisodeContent>, Throwable>>,
    isAuthenticated: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    onSeasonSelection: (JasperCapiSeason) -> Unit,
    onEpisodeSelection: (String) -> Unit,
    closeOverlayAction: () -> Unit
) : MutableViewModel(), JasperEpisodeOverlayViewModel {

    /**
     * The navigation delegate is stored through a weak reference property, so the overlay does not
     * keep it alive. Every call through it uses a safe call and is skipped when the delegate is
     * null.
     */
    private val navigationDelegateRef: WeakProperty<JasperEpisodeOverlayNavigationDelegate?> = weakAtomicReference()
    override var episodeOverlayNavigationDelegate: JasperEpisodeOverlayNavigationDelegate? by navigationDelegateRef

    // Accessibility of the label and close button; turned off while the season overlay is shown
    private val accessibilityElementSubject = Publishers.behaviorSubject(true)

    override val currentSeasonLabel = label {
        accessibilityElement = accessibilityElementSubject
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CHOOSE_SEASON_BUTTON).just()
        // When no season is selected the text is empty. With season number 3, the text is the
        // translated season prefix followed by " 3".
        text = selectedSeason.map { season -> season.value?.let { "${i18n.get(JasperKWordTranslation.EPISODE_SELECTOR_SEASON_PREFIX)} ${it.number}" } ?: "" }
        // The label is hidden exactly when its text is blank, which means no season is selected.
        hidden = text.map { it.isBlank() }
        action = ViewModelAction {
            episodeOverlayNavigationDelegate?.showSeasons()
            // Once the season overlay is opened, the label and close button stop being
            // accessibility elements. They become accessible again only when the season overlay
            // calls back.
            accessibilityElementSubject.value = false
        }.just()
    }

    /**
     * Each time either source emits data, a new view model is built for every episode. Only the
     * episode whose id equals the playing content id is flagged as current.
     */
    private val episodeListState = safeCombineDataState(currentlyPlayingContentId, episodeContentList)
        .mapData { (currentEpisodeId, episodeItems) ->
            episodeItems.map { episodeItem ->
                JasperEpisodeListItemViewModelImpl(
                    i18n,
                    episodeItem,
                    currentEpisodeId == episodeItem.id,
                    isAuthenticated,
                    { contentId ->
                        onEpisodeSelection(contentId)
                        // The chosen content id is reported first, and then the overlay closes.
                        closeOverlayAction()
                    }
                )
            }
        }

    override val episodeList = MutableListViewModel<ListItemViewModel>().apply {
        // While the combined state is loading or in error, the list shows no elements instead of
        // keeping the old rows.
        elements = episodeListState.map { dataState -> if (dataState is DataState.Data) dataState.value else emptyList() }
    }

    /**
     * If the playing id is not in the list, indexOfFirst yields -1. For example, a playing id "b"
     * in episodes [a, b, c] gives 1.
     */
    override val currentContentIndex = safeCombineDataState(currentlyPlayingContentId, episodeContentList)
        .mapData { (currentlyPlayingContentId, episodeItems) ->
            episodeItems.indexOfFirst { it.id == currentlyPlayingContentId }
        }
        .filterValue()

    override val closeButton = button {
        accessibilityElement = accessibilityElementSubject
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_EPISODES_BUTTON).just()
        action = ViewModelAction { closeOverlayAction() }.just()
        imageResource = StateSelector(
            JasperImageResource.CLOSE_BUTTON,
            JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
        ).just()
    }

    override val seasonOverlayViewModel = JasperSeasonOverlayViewModelImpl(
        i18n,
        selectedSeason,
        seasonList,
        { selectedSeason ->
            onSeasonSelection(selectedSeason)
            // Choosing a season reports the choice, hides the season overlay and restores
            // accessibility. The dismiss lambda below does the same steps without changing the
            // season.
            episodeOverlayNavigationDelegate?.hideSeasons()
            accessibilityElementSubject.value = true
        },
        {
            episodeOverlayNavigationDelegate?.hideSeasons()
            accessibilityElementSubject.value = true
        }
    )

    /**
     * The whole overlay is hidden whenever isFloating emits true.
     */
    override var hidden: Publisher<Boolean> = isFloating

    /**
     * The overlay's own action closes it, just like the close button does.
     */
    override var action: Publisher<ViewModelAction> = ViewModelAction {
        closeOverlayAction()
    }.just()
}
