/*
 * Builds the reactive data behind a player content switcher overlay: a season list, the season
 * being shown, and a content list. The content list is either live related content or the episodes
 * of the shown season. A season override subject drives the shown season, and that season feeds
 * episode fetching. The season and episode lists are patched so the playing season appears, and so
 * does the playing episode when it belongs to the shown season. All streams are built in property
 * initializers and handed to ContentSwitcherOverlayViewModelImpl, while subclasses supply the
 * navigation and selection callbacks.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl.ContentSwitcherOverlayViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

internal abstract class JasperBaseContentSwitcher(
    i18n: I18N,
    upsellingEnabledForLive: Publisher<Boolean>,
    upsellingEnabledForVod: Publisher<Boolean>,
    destinationCode: Publisher<String>,
    seriesUseCase: SeriesUseCase,
    liveRelatedContentUseCase: LiveRelatedContentUseCase?,
    authenticationUseCase: JasperAuthenticationUseCase,
    currentlyPlayingContent: Publisher<DataState<JasperContent, Throwable>>,
    currentContentMediaId: Publisher<JasperOptional<String>>,
    isFloating: Publisher<Boolean>,
    isLive: Publisher<Boolean>,
    playbackLanguage: Publisher<String>,
    brandImageFlowProvider: JasperImageFlowProvider,
    platform: JasperPlatform,
    translationLanguage: Publisher<JasperUILanguage>,
    isContentSwitcherEnabledForLive: Publisher<Boolean>,
    isContentSwitcherEnabledForVod: Publisher<Boolean>,
    shouldFilterLockedContentForLive: Publisher<Boolean>,
    shouldFilterLockedContentForVod: Publisher<Boolean>,
) {
    /**
     * Starts as None, so the shown season follows the playing content. onSeasonSelection replaces
     * it with Effective, which pins the season until the subject is set again.
     */
    val seasonSelectionOverride: BehaviorSubject<SeasonOverride> = Publishers.behaviorSubject(SeasonOverride.None)

    /**
     * Returns a single empty data state when either the media id or the season is absent.
     * Otherwise it returns the episode list of that season, with the playing content merged in by
     * mergeContentIntoEpisodes. It is called from fetchEpisodesForTuple each time the combined VOD
     * inputs change.
     */
    internal fun fetchEpisodes(
        seriesUseCase: SeriesUseCase,
        currentContentMediaId: JasperOptional<String>,
        selectedSeason: JasperOptional<JasperSeason>,
        destinationCode: String,
        playbackLanguage: String,
        currentlyPlayingContent: DataState<JasperContent, Throwable>,
        shouldFilterLockedContent: Boolean
    ): Publisher<DataState<List<JasperContent>, Throwable>> {
        return currentContentMediaId.value?.let { contentId ->
            selectedSeason.value?.let { season ->
                val currentContent = currentlyPlayingContent.value()

                return@let seriesUseCase.fetchEpisodeList(
                    playbackLanguage = destinationCode,
                    mediaId = contentId,
                    seasonId = season.id,
                    destination = playbackLanguage,
                    shouldFilterLockedContent = shouldFilterLockedContent
                ).map { mergeContentIntoEpisodes(currentContent, season, it) }
            }
        } ?: just(DataState.data(emptyList()))
    }

    /**
     * switchMap drops the previous source on each override. With None, the season follows every
     * emission of the playing content; with Effective, it stays fixed whatever plays next.
     */
    private val selectedSeason: Publisher<JasperOptional<JasperSeason>> =
        seasonSelectionOverride.switchMap { seasonOverride ->
            selectedSeasonPublisher(currentlyPlayingContent, seasonOverride)
        }

    /**
     * Refetches seasons whenever the media id, destination code, playback language or playing
     * content changes; distinctUntilChanged suppresses consecutive equal states.
     */
    private val seasonList: Publisher<DataState<List<JasperSeason>, Throwable>> =
        currentContentMediaId.safeCombine(
            destinationCode,
            playbackLanguage,
            currentlyPlayingContent
        ).switchMap { fetchSeasonListPublisher(seriesUseCase, it) }
            .distinctUntilChanged()

    /**
     * The five flags are deduplicated first, so an unchanged configuration does not restart the
     * inner stream. Each real change rebuilds that stream through contentListPublisher, which
     * receives this so the VOD branch can read selectedSeason.
     */
    private val contentList: Publisher<DataState<List<JasperContent>, Throwable>> =
        isLive.safeCombine(
            isContentSwitcherEnabledForLive,
            isContentSwitcherEnabledForVod,
            shouldFilterLockedContentForLive,
            shouldFilterLockedContentForVod
        )
            .distinctUntilChanged()
            .switchMap { next ->
                contentListPublisher(
                    liveRelatedContentUseCase,
                    currentContentMediaId,
                    this,
                    destinationCode,
                    playbackLanguage,
                    currentlyPlayingContent,
                    seriesUseCase,
                    next
                )
            }
            .distinctUntilChanged()
            .shared()

    /**
     * Must stay after selectedSeason, seasonList and contentList, because Kotlin runs property
     * initializers in declaration order and moving it up would pass null streams.
     * shouldDisableAnimations falls back to false when no platform information is configured.
     */
    val viewModel: JasperContentSwitcherOverlayViewModel = ContentSwitcherOverlayViewModelImpl(
        i18n,
        upsellingEnabledForLive,
        upsellingEnabledForVod,
        currentlyPlayingContent.mapData(::contentId),
        selectedSeason,
        seasonList,
        contentList,
        authenticationUseCase.isAuthenticated,
        isFloating,
        brandImageFlowProvider,
        ::onSeasonSelection,
        ::onContentSelection,
        ::openOverlayAction,
        ::closeOverlayAction,
        ::handleNavigationToSubscription,
        platform,
        translationLanguage,
        shouldDisableAnimations = JasperConfiguration.platformInformation?.shouldDisableAnimations ?: false,
        isLive
    )

    abstract fun handleNavigationToSubscription(contentId: String, userInteraction: JasperUserInteraction)

    abstract fun closeOverlayAction()

    abstract fun onContentSelection(contentId: String)

    abstract fun openOverlayAction()

    /**
     * Setting the subject makes selectedSeason emit the new season, and because contentList's VOD
     * branch combines selectedSeason, the episode fetch restarts for it.
     */
    open fun onSeasonSelection(season: JasperSeason) {
        seasonSelectionOverride.value = SeasonOverride.Effective(season)
    }

    /**
     * None means follow the playing content's season; Effective holds a season set through
     * onSeasonSelection.
     */
    sealed class SeasonOverride {
        class Effective(val season: JasperSeason) : SeasonOverride()
        data object None : SeasonOverride()
    }

    private companion object Companion {

        private fun contentListPublisher(
            liveRelatedContentUseCase: LiveRelatedContentUseCase?,
            currentContentMediaId: Publisher<JasperOptional<String>>,
            jasperBaseContentSwitcherListener: JasperBaseContentSwitcher,
            destinationCode: Publisher<String>,
            playbackLanguage: Publisher<String>,
            currentlyPlayingContent: Publisher<DataState<JasperContent, Throwable>>,
            seriesUseCase: SeriesUseCase,
            next: NTuple5<Boolean, Boolean, Boolean, Boolean, Boolean>
        ): Publisher<DataState<List<JasperContent>, Throwable>> {
            val (isLive, enabledForLive, enabledForVod, shouldFilterLockedContentForLive, shouldFilterLockedContentForVod) = next

            // Branches are checked in order, and live related content is used only when the stream
            // is live, the use case exists and the live switcher is enabled. Otherwise control
            // falls through, so live playback with a null use case and enabledForVod true still
            // gets the episode list. With both switchers disabled the list is empty.
            return when {
                isLive && liveRelatedContentUseCase != null && enabledForLive -> {
                    liveRelatedContentUseCase.fetchLiveRelatedContent(shouldFilterLockedContentForLive)
                }

                enabledForVod -> {
                    // Combining the listener's selectedSeason here means either a new season or
                    // new playing content triggers a fresh fetch, and switchMap discards the fetch
                    // still running for the previous tuple.
                    currentContentMediaId.safeCombine(
                        jasperBaseContentSwitcherListener.selectedSeason,
                        destinationCode,
                        playbackLanguage,
                        currentlyPlayingContent
                    )
                        .switchMap { next -> fetchEpisodesForTuple(jasperBaseContentSwitcherListener, seriesUseCase, shouldFilterLockedContentForVod, next) }
                }

                else -> {
                    just(DataState.data(emptyList()))
                }
            }
        }

        private fun fetchSeasonListPublisher(
            seriesUseCase: SeriesUseCase,
            tuple: NTuple4<JasperOptional<String>, String, String, DataState<JasperContent, Throwable>>
        ): Publisher<DataState<List<JasperSeason>, Throwable>> {
            val (currentContentMediaId, destinationCode, playbackLanguage, currentlyPlayingContent) = tuple

            // Without a media id there is nothing to look up, so the result is an empty data
            // state. Otherwise the playing content's season, read once per tuple, is appended if
            // the response lacks it.
            return currentContentMediaId.value?.let { contentId ->
                val currentSeason = currentlyPlayingContent.value()?.season

                seriesUseCase.fetchSeasonList(
                    playbackLanguage = destinationCode,
                    mediaId = contentId,
                    destination = playbackLanguage
                ).map(appendSeasonToList(currentSeason))
            } ?: just(DataState.data(emptyList()))
        }

        /**
         * Unpacks the tuple by position, so the order must match the safeCombine call in
         * contentListPublisher: media id, season, destination code, playback language, playing
         * content.
         */
        private fun fetchEpisodesForTuple(
            jasperBaseContentSwitcherListener: JasperBaseContentSwitcher,
            seriesUseCase: SeriesUseCase,
            shouldFilterLockedContentForVod: Boolean,
            next: NTuple5<JasperOptional<String>, JasperOptional<JasperSeason>, String, String, DataState<JasperContent, Throwable>>
        ) = jasperBaseContentSwitcherListener.fetchEpisodes(
            seriesUseCase = seriesUseCase,
            currentContentMediaId = next.component1(),
            selectedSeason = next.component2(),
            destinationCode = next.component3(),
            playbackLanguage = next.component4(),
            currentlyPlayingContent = next.component5(),
            shouldFilterLockedContent = shouldFilterLockedContentForVod
        )

        private fun contentId(it: JasperContent) = it.id

        // Adds the currently playing season when the loaded list does not contain it
        private fun appendSeasonToList(
            missingSeason: JasperSeason?
        ): (DataState<List<JasperSeason>, Throwable>) -> DataState<List<JasperSeason>, Throwable> = { seasonListState ->
            if (seasonListState.isPending() || missingSeason == null) {
                // Pending states pass through unchanged, so loading is not turned into a data
                // state.
                seasonListState
            } else {
                // Example: loaded seasons [s1, s2] and playing season s3 give [s1, s2, s3]; if s3
                // is already in the list, the state is returned as is.
                if (seasonListState.value()?.any { it.id == missingSeason.id } == true) {
                    seasonListState
                } else {
                    // An error state has no value, so it becomes a data state holding only the
                    // missing season.
                    DataState.data((seasonListState.value() ?: emptyList()) + missingSeason)
                }
            }
        }

        // Adds the currently playing content when it belongs to the selected season but is missing from the episodes
        private fun mergeContentIntoEpisodes(
            missingContent: JasperContent?,
            selectedSeason: JasperSeason,
            episodeListState: DataState<List<JasperContent>, Throwable>
        ): DataState<List<JasperContent>, Throwable> {
            val isMissingContentFromSelectedSeason = missingContent?.season?.id == selectedSeason.id
            val alreadyContainsContent = episodeListState.value()?.any { it.id == missingContent?.id } ?: false

            // Example: with selected season s2, playing episode e5 of s2 and loaded episodes [e1,
            // e2], the result is [e1, e2, e5]. If e5 belongs to s1, or the list already holds e5,
            // the state is returned unchanged. An error state with a matching episode becomes a
            // data state holding only that episode.
            return if (episodeListState.isPending() || missingContent == null || !isMissingContentFromSelectedSeason || alreadyContainsContent) {
                episodeListState
            } else {
                DataState.data((episodeListState.value() ?: emptyList()) + missingContent)
            }
        }

        private fun selectedSeasonPublisher(
            currentlyPlayingContent: Publisher<DataState<JasperContent, Throwable>>,
            seasonOverride: SeasonOverride
        ): Publisher<JasperOptional<JasperSeason>> = when (seasonOverride) {
            // Maps each emission of the playing content to its season, which is empty when the
            // state holds no value.
            SeasonOverride.None -> currentlyPlayingContent.map(::seasonOfContent)
            is SeasonOverride.Effective -> just(JasperOptional(seasonOverride.season))
        }

        private fun seasonOfContent(dataState: DataState<JasperContent, Throwable>) = JasperOptional(dataState.value()?.season)
    }
}
