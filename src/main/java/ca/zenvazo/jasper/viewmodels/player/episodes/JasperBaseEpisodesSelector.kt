/*
 * Feeds an episode overlay view model with reactive season and episode lists for the content
 * currently playing. The season shown is the current content's season until the user picks one;
 * that choice is kept in a behavior subject. Seasons are fetched from the content's media id and
 * the destination code. Episodes also need the chosen season's id. Subclasses decide what happens
 * when an episode is selected or the overlay is closed.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes

import ca.zenvazo.jasper.api.capi.models.JasperCapiSeason
import ca.zenvazo.jasper.api.capi.usecase.JasperSeriesUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.episodes.impl.JasperEpisodeOverlayViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

abstract class JasperBaseEpisodesSelector(
    i18n: I18N,
    destinationCode: Publisher<String>,
    seriesUseCase: JasperSeriesUseCase,
    authenticationUseCase: JasperAuthenticationUseCase,
    currentlyPlayingContentId: Publisher<DataState<String, Throwable>>,
    currentContentMediaId: Publisher<JasperOptional<String>>,
    currentContentSeason: Publisher<JasperOptional<JasperCapiSeason>>,
    isFloating: Publisher<Boolean>
) {

    // Season picked by the user in place of the current content's season
    protected sealed class SeasonOverride {

        object None : SeasonOverride()

        class Effective(val season: JasperCapiSeason) : SeasonOverride()
    }

    /**
     * Starts as None, so the overlay follows the current content's season until onSeasonSelection
     * is called; subclasses can reach it through seasonSelectionOverride.
     */
    private val seasonOverride: BehaviorSubject<SeasonOverride> = Publishers.behaviorSubject(SeasonOverride.None)

    protected val seasonSelectionOverride: BehaviorSubject<SeasonOverride>
        get() = seasonOverride

    protected abstract fun onEpisodeSelection(episodeId: String)
    abstract fun closeOverlayAction()

    private fun resolveSeasonPublisher(
        currentContentSeason: Publisher<JasperOptional<JasperCapiSeason>>,
        seasonOverride: SeasonOverride
    ): Publisher<JasperOptional<JasperCapiSeason>> =
        when (seasonOverride) {
            is SeasonOverride.Effective -> just(JasperOptional(seasonOverride.season))
            is SeasonOverride.None -> currentContentSeason
        }

    /**
     * switchMap drops the previous inner publisher on each override change. After an Effective
     * override, later emissions of the current content's season are ignored.
     */
    private val seasonPublisher =
        seasonOverride.switchMap { resolveSeasonPublisher(currentContentSeason, it) }

    /**
     * The destination code is passed as the audience argument. With no media id, an empty list is
     * emitted as data instead of making a fetch.
     */
    private val seasons = currentContentMediaId
        .safeCombine(destinationCode)
        .switchMap { (mediaId, audience) ->
            mediaId.value?.let { seriesUseCase.fetchSeasonList(audience, it) }
                ?: just(DataState.data(emptyList()))
        }
        .distinctUntilChanged()

    /**
     * Both a media id and a season are required; if either optional is empty, the result is an
     * empty episode list rather than a request. shared lets several subscribers use one upstream
     * fetch.
     */
    private val episodes = currentContentMediaId
        .safeCombine(seasonPublisher, destinationCode)
        .switchMap { (mediaId, season, audience) ->
            mediaId.value?.let { id ->
                season.value?.let { season ->
                    seriesUseCase.fetchEpisodeList(audience, id, season.id)
                } ?: just(DataState.data(emptyList()))
            } ?: just(DataState.data(emptyList()))
        }
        .shared()
        .distinctUntilChanged()

    open fun onSeasonSelection(season: JasperCapiSeason) {
        seasonOverride.value = SeasonOverride.Effective(season)
    }

    /**
     * Declared after seasonPublisher, seasons and episodes, because property initializers run in
     * order and moving this above them would pass uninitialized values.
     */
    val viewModel: JasperEpisodeOverlayViewModel = JasperEpisodeOverlayViewModelImpl(
        i18n,
        currentlyPlayingContentId,
        seasonPublisher,
        seasons,
        episodes,
        authenticationUseCase.isAuthenticated,
        isFloating,
        ::onSeasonSelection,
        ::onEpisodeSelection,
        ::closeOverlayAction
    )
}
