/*
 * Wires an episode selector into the player overlay by subclassing JasperBaseEpisodesSelector
 * inline. The subclass gets streams derived from the current content metadata and overrides season
 * selection, closing and episode selection so each one reports a user interaction. When
 * `platform.isWeb(false)` holds and a cast is active, a chosen episode goes to the cast device
 * through a cast request built from the current cast item's languages. In every other case the
 * local playback request is replaced. After the first presentation, leaving fullscreen on
 * platforms other than WEB, or entering picture-in-picture, closes the episode panel if it is the
 * one open.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes

import ca.zenvazo.jasper.api.capi.models.JasperCapiSeason
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe

class JasperEpisodeOverlayComponent(episodeOverlayDependencies: JasperEpisodeOverlayComponentDependenciesProvider) :
    JasperLifecycleAwareComponent {
    private val dependencies = episodeOverlayDependencies

    /**
     * The content id comes from data states through mapData, while media id and season are read
     * from filterValue and wrapped in JasperOptional, so a missing value can still be emitted as a
     * stream element.
     */
    private val baseEpisodesSelector = object : JasperBaseEpisodesSelector(
        i18n = dependencies.i18n,
        destinationCode = dependencies.destinationCode.just(),
        seriesUseCase = dependencies.seriesUseCase,
        authenticationUseCase = dependencies.authenticationUseCase,
        currentlyPlayingContentId = dependencies.currentContentMetadata.mapData { it.contentId },
        currentContentMediaId = dependencies.currentContentMetadata.filterValue().map { JasperOptional(it.mediaId) },
        currentContentSeason = dependencies.currentContentMetadata.filterValue().map { JasperOptional(it.season) },
        isFloating = dependencies.isFloating
    ) {
        override fun onSeasonSelection(season: JasperCapiSeason) {
            // Calling super first lets the base class apply the selection before the interaction
            // is reported.
            super.onSeasonSelection(season)

            dependencies.onUserInteraction(UserInteractionFactory.EpisodeSelector.selectSeason(season))
        }

        override fun closeOverlayAction() {
            // The season override is reset to None inside the callback handed to
            // closeEpisodePanel, so the reset happens whenever the overlay actions run that
            // callback, not at this call.
            dependencies.overlayActions.closeEpisodePanel {
                seasonSelectionOverride.value = SeasonOverride.None
            }
            dependencies.onUserInteraction(JasperUserInteractionType.CLOSE_EPISODE_SELECTOR.toUserInteraction())
        }

        override fun onEpisodeSelection(episodeId: String) {
            if (dependencies.platform.isWeb(false)) {
                // The casting state is taken once per selection. When it is false, the local
                // playback request is replaced; when it is true, the episode is sent to the cast
                // device instead.
                Promise.from(dependencies.isCasting).onSuccess { isCasting ->
                    when {
                        isCasting.not() -> {
                            dependencies.updateCurrentPlaybackRequestWithContentId(
                                episodeId,
                                JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.EPISODE_SELECTOR)
                            )
                        }
                        else -> {
                            // This waits until the current cast item yields both a playback and a
                            // UI language. The combined pair destructures as playback language
                            // first, then UI language.
                            Promise.from(
                                castPlaybackLanguage.safeCombine(castUiLanguage)
                            ).onSuccess {
                                val (playbackLanguage, uiLanguage) = it
                                updateCastContent(
                                    uiLanguage = uiLanguage,
                                    playbackLanguage = playbackLanguage,
                                    episodeId = episodeId
                                )
                            }
                        }
                    }
                }
            } else {
                // On non-web platforms the casting state is never read and the local playback
                // request is always replaced.
                dependencies.updateCurrentPlaybackRequestWithContentId(
                    episodeId,
                    JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.EPISODE_SELECTOR)
                )
            }

            // This runs after either branch. Once the current metadata holds data, it reports a
            // start-episode interaction whose seriesId is the current content's contentId.
            Promise.from(dependencies.currentContentMetadata.filterIsData()).onSuccess {
                dependencies.onUserInteraction(
                    UserInteractionFactory.EpisodeSelector.startEpisode(
                        seriesId = it.value.contentId,
                        episodeId = episodeId
                    )
                )
            }
        }

        // Builds a streaming request for the episode with the brand configuration, the destination
        // code as client language tag and the current auth token. If the builder returns null,
        // nothing is sent to the cast content.
        private fun updateCastContent(uiLanguage: JasperLanguage, playbackLanguage: JasperLanguage, episodeId: String) {
            val castRequest: JasperCastRequest = dependencies.castRequestUseCase.buildCastRequest(
                JasperPlaybackRequest.Streaming(contentId = episodeId),
                dependencies.brandConfiguration,
                skipMediaId = false,
                clientLanguageTag = dependencies.destinationCode,
                uiLanguage = uiLanguage,
                playbackLanguage = playbackLanguage,
                authToken = dependencies.authenticationUseCase.authToken
            ) ?: return

            dependencies.webCastEpisodeSelectorUseCase.updateCastContent(castRequest)
        }
    }

    /**
     * Exposes the view model owned by the inline selector, so both the UI and the overrides above
     * act on the same selector state.
     */
    val viewModel: JasperEpisodeOverlayViewModel = baseEpisodesSelector.viewModel

    /**
     * Reads the open panel once and closes it only when it is EPISODES. Closing goes through
     * closeOverlayAction, so the season reset and the CLOSE_EPISODE_SELECTOR report happen here
     * too.
     */
    private fun closeEpisodePanelIfOpen() {
        Promise.from(dependencies.currentlyOpenedPanel).onSuccess { currentlyOpenedPanel ->
            if (currentlyOpenedPanel == JasperPanel.EPISODES) {
                baseEpisodesSelector.closeOverlayAction()
            }
        }
    }

    /**
     * Declared below the selector, which reads these streams only when an episode is chosen, after
     * every property initializer has run.
     */
    private val castUiLanguage = dependencies.webCastEpisodeSelectorUseCase.castContentItem.filterNotNull {
        it.uiLanguage
    }

    private val castPlaybackLanguage = dependencies.webCastEpisodeSelectorUseCase.castContentItem.filterNotNull {
        it.playbackLanguage
    }

    /**
     * Subscribing only on the first presentation keeps repeated presentations from stacking
     * duplicate subscriptions. Their lifetime is bound to the given cancellableManager.
     */
    override fun onPresented(cancellableManager: CancellableManager, isFirstPresentation: Boolean) {
        if (isFirstPresentation) {
            subscribeFullscreen(cancellableManager)
            subscribePictureInPicture(cancellableManager)
        }
    }

    private fun subscribeFullscreen(cancellableManager: CancellableManager) {
        // WEB is excluded, so leaving fullscreen there keeps the panel open.
        dependencies.isFullscreen.subscribe(cancellableManager) { isFullscreen ->
            if (isFullscreen.not() && dependencies.platform != JasperPlatform.WEB) {
                closeEpisodePanelIfOpen()
            }
        }
    }

    private fun subscribePictureInPicture(cancellableManager: CancellableManager) {
        // Entering picture-in-picture always closes an open episode panel. Leaving it does
        // nothing.
        dependencies.isPictureInPictureActive.subscribe(cancellableManager) { isPictureInPictureActive ->
            if (isPictureInPictureActive) {
                closeEpisodePanelIfOpen()
            }
        }
    }
}
