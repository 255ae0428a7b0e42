/*
 * Builds the end screen overlay shown when playback finishes and wires it to the player engine.
 * Engine state, display size, picture-in-picture, casting and two caller flags are combined into
 * one hidden/visible stream for the standard view model. The TV view model instead receives the
 * raw ended, started and show flags. Both view models share the restart and back callbacks, and
 * selecting related content goes through a third callback; each callback updates the engine and
 * then reports a user interaction.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperEndScreenOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperEndScreenOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvEndScreenOverlayViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * The constructor only keeps the engine, interaction monitor and back callback as fields; the
 * other inputs are captured by the lazy view model builders.
 */
class EndScreenOverlayComponentImpl(
    i18N: I18N,
    relatedContents: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
    upNextMetadata: Publisher<out JasperOptional<out JasperUpNextMetadata?>>,
    thumbnailUrl: Publisher<out JasperOptional<out String?>>,
    private val korePlayerEngine: KorePlayerEngine,
    private val userInteractionMonitor: UserInteractionMonitor,
    platform: JasperPlatform,
    playerStartedPlayingContent: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    private val navigateBack: () -> Unit,
    upNextDisplayType: Publisher<out JasperUpNextDisplayType?>,
    shouldShowEndScreen: Publisher<Boolean>,
    controlActionDelegate: JasperControlActionDelegate,
    brandImageFlowProvider: JasperImageFlowProvider,
) : JasperEndScreenOverlayComponent {

    /**
     * distinctUntilChanged keeps moves between non-ended states, such as playing to paused, from
     * re-emitting false and recomputing the overlay visibility.
     */
    private val playerEnded = korePlayerEngine.playerState
        .map { it == JasperPlayerState.ENDED }
        .distinctUntilChanged()

    /**
     * On WEB this is always false, so a mini-size web player does not hide the end screen.
     */
    private val isMiniPlayer = korePlayerEngine.playerViewDisplaySize.map {
        it == JasperPlayerViewDisplaySize.MINI && platform != JasperPlatform.WEB
    }

    // True while the end screen overlay must stay hidden
    private val isOverlayHidden = safeCombine(
        playerEnded,
        korePlayerEngine.isPictureInPictureActive,
        isMiniPlayer,
        playerStartedPlayingContent,
        korePlayerEngine.isCasting,
        shouldShowEndScreen
    ).map { (
        playerEnded,
        playerPip,
        isMiniPlayer,
        playerStartedPlayingContent,
        isCasting,
        shouldShowEndScreen
    ) ->
        !shouldShowEndScreen ||
            !playerEnded ||
            playerPip ||
            isMiniPlayer ||
            !playerStartedPlayingContent ||
            isCasting
    }
        .startWith(true)
        .shared()
        .distinctUntilChanged()

    /**
     * Built on first access and then reused. The overlay is shown only when all six combined
     * inputs agree. For example, with show allowed, ended true, started true and
     * picture-in-picture, mini and casting all false, the result is false, so the overlay is
     * visible; flipping any one of them yields true. Before the combine produces anything,
     * startWith keeps the overlay hidden. upNextMetadata is rewrapped into a JasperOptional typed
     * on JasperUpNextMetadata, and filterNotNull drops null display types.
     */
    override val viewModel: JasperEndScreenOverlayViewModel by lazy {
        EndScreenOverlayViewModelImpl(
            i18n = i18N,
            platform = platform,
            playerConfiguration = korePlayerEngine.configuration.playerConfiguration,
            relatedContents = relatedContents,
            upNextMetadata = upNextMetadata.map { JasperOptional<JasperUpNextMetadata>(it.value) },
            onRestartAction = this::onRestartAction,
            updateCurrentPlaybackRequestWithContentId = this::updateCurrentPlaybackRequestWithRelatedContentId,
            isEndScreenOverlayHidden = isOverlayHidden,
            isUpNextOverlayHidden = isUpNextOverlayHidden,
            contentMetadata = korePlayerEngine.contentMetadata,
            isFloating = korePlayerEngine.isFloating,
            isPictureInPictureActive = korePlayerEngine.isPictureInPictureActive,
            isInvalidSeasonTrimEnabled = korePlayerEngine.configuration.playerConfiguration
                .isInvalidSeasonTrimEnabled,
            navigateBack = this::onNavigateBackAction,
            upNextDisplayType = upNextDisplayType.filterNotNull { it },
            controlActionDelegate = controlActionDelegate,
            isFullscreen = korePlayerEngine.isFullscreen,
            brandImageFlowProvider = brandImageFlowProvider
        )
    }

    /**
     * Unlike the standard view model, this one gets the ended, started and show flags separately,
     * so picture-in-picture, mini size and casting are not part of what it is given.
     */
    override val tvViewModel: JasperTvEndScreenOverlayViewModel by lazy {
        TvEndScreenOverlayViewModelImpl(
            i18n = i18N,
            thumbnailUrl = thumbnailUrl.map { JasperOptional<String>(it.value) },
            brandImageFlowProvider = brandImageFlowProvider,
            isUpNextOverlayHidden = isUpNextOverlayHidden,
            playerDidStartPlayingContent = playerStartedPlayingContent,
            shouldShowEndScreen = shouldShowEndScreen,
            playbackEnded = playerEnded,
            onRestartAction = this::onRestartAction,
            navigateBack = this::onNavigateBackAction,
        )
    }

    /**
     * Wraps the constructor lambda so it can be passed as a method reference alongside the other
     * actions.
     */
    private fun onNavigateBackAction() {
        navigateBack()
    }

    /**
     * Restarts by reissuing the last content id with a RESTART session context.
     */
    private fun onRestartAction() {
        korePlayerEngine.updateCurrentPlaybackRequestWithLastContentId(
            JasperPlaybackSessionContext(comingFrom = JasperPlaybackSessionContextComingFrom.RESTART)
        )
        // The interaction is reported only when contentMetadata yields a data state; non-data
        // states are filtered out and never reach onSuccess.
        Promise.from(
            korePlayerEngine.contentMetadata
                .filterIsData()
        ).onSuccess {
            userInteractionMonitor.onUserInteraction(
                userInteraction = UserInteractionFactory.restart(
                    contentId = it.value.contentId
                )
            )
        }
    }

    /**
     * Passed to the standard view model as the handler for choosing a related content id together
     * with its playback session context.
     */
    private fun updateCurrentPlaybackRequestWithRelatedContentId(
        contentId: String,
        playbackSessionContext: JasperPlaybackSessionContext
    ) {
        // The engine request is changed before the metadata is read for the interaction report.
        korePlayerEngine.setPlaybackRequestWithContentId(
            contentId = contentId,
            context = playbackSessionContext
        )
        Promise.from(
            korePlayerEngine.contentMetadata
                .filterIsData()
        ).onSuccess {
            // The first argument is the content id from the engine's metadata. The second is the
            // related id that was just requested.
            userInteractionMonitor.onUserInteraction(
                userInteraction = UserInteractionFactory.relatedContentEpisodeStart(
                    it.value.contentId,
                    contentId
                )
            )
        }
    }
}
