/*
 * Assembles the end-of-playback overlays for a player: a TV end screen and a general end screen
 * view model. It works out whether playback has ended and whether the end screen must stay hidden.
 * It derives these from the player's state, display size, picture-in-picture, casting and
 * watch-next flows, and passes them to the view models. The view models call back into the private
 * actions here. Those actions change the player's playback request, then report a user interaction
 * once content metadata yields data.
 */
package ca.zenvazo.jasper.viewmodels.player

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.impl.JasperEndScreenViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.impl.JasperTvEndScreenViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.NTuple6
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class JasperEndScreenOverlayComponent(
    i18N: I18N,
    relatedContents: Publisher<DataState<List<JasperCapiContentItem>, Throwable>?>,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    thumbnailUrl: Publisher<JasperOptional<String>>,
    brandImageFlowProvider: JasperImageFlowProvider,
    player: JasperKorePlayer,
    platform: JasperPlatform,
    playerStartedPlayingContent: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    isWatchNextOverlayHidden: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    private val navigateBack: () -> Unit,
    upNextDisplayType: Publisher<JasperUpNextDisplayType?>,
) {

    /**
     * Kept as a property because the action methods below run after construction and need the
     * player.
     */
    private val player: JasperKorePlayer = player
    /**
     * Emits true only for the ENDED state and collapses repeats, so downstream sees just the
     * transitions.
     */
    private val isPlayerEnded: Publisher<Boolean> =
        player.playerState.map { isPlayerEnded(it) }
            .distinctUntilChanged()
    /**
     * A mini display size counts only off the web platform; on WEB a MINI size yields false and
     * does not hide the end screen.
     */
    private val isMiniPlayer: Publisher<Boolean> =
        player.playerViewDisplaySize.map { isMiniPlayerNotWeb(platform, it) }
    /**
     * The combine order must match the destructuring in isEndScreenHidden. startWith(true) keeps
     * the end screen hidden until the combined flow first emits, and shared lets subscribers share
     * one upstream. This uses the player's own picture-in-picture flow; the
     * isPictureInPictureActive parameter goes only to viewModel.
     */
    private val isEndScreenOverlayHidden =
        isPlayerEnded
            .safeCombine(
                player.isPictureInPictureActive,
                isMiniPlayer,
                playerStartedPlayingContent,
                player.isCasting,
                isWatchNextOverlayHidden
            )
            .map { isEndScreenHidden(it) }
            .startWith(true)
            .shared()
            .distinctUntilChanged()
    /**
     * Declared after player and the derived flows because Kotlin runs property initializers in
     * order. Moving these view models above them would pass values that are not yet initialized.
     */
    val tvViewModel = JasperTvEndScreenViewModelImpl(
        i18n = i18N,
        thumbnailUrl = thumbnailUrl,
        brandImageFlowProvider = brandImageFlowProvider,
        playbackEnded = isPlayerEnded,
        isUpNextOverlayHidden = isUpNextOverlayHidden,
        isWatchNextOverlayHidden = isWatchNextOverlayHidden,
        playerDidStartPlayingContent = playerStartedPlayingContent,
        watchAgainAction = this::onWatchAgainAction,
        navigateBack = this::onNavigateBackAction
    )
    /**
     * relatedContents receives the method that switches playback to a chosen related item.
     * upNextDisplayType has null values filtered out before it reaches the view model.
     */
    val viewModel = JasperEndScreenViewModelImpl(
        i18n = i18N,
        platform = platform,
        playerConfiguration = player.brandConfiguration.playerConfiguration,
        updateCurrentPlaybackRequestWithContentId = player.currentPlaybackSession.playbackRequest(),
        showRelatedContentAfterVideoEnded = relatedContents,
        upNextMetadata = upNextMetadata,
        watchAgainAction = this::onWatchAgainAction,
        relatedContents = this::updateCurrentPlaybackRequestWithRelatedContentId,
        isEndScreenOverlayHidden = isEndScreenOverlayHidden,
        isUpNextOverlayHidden = isUpNextOverlayHidden,
        contentMetadata = player.contentMetadata,
        isFloating = player.isFloating,
        isPictureInPictureActive = isPictureInPictureActive,
        isInvalidSeasonTrimEnabled = player.brandConfiguration.playerConfiguration.isInvalidSeasonTrimEnabled(),
        onBackToSeasonsAction = this::onNavigateBackAction,
        upNextDisplayType = upNextDisplayType.filterNotNull { it }
    )

    /**
     * Reports the BACK interaction to the player before running the navigation callback.
     */
    private fun onNavigateBackAction() {
        player.onUserInteraction(JasperUserInteractionType.BACK.toUserInteraction())
        navigateBack()
    }

    /**
     * Restarts with the last content id under a WATCH_AGAIN context. It then waits for the first
     * data value of contentMetadata and logs the watch-again interaction with that value's content
     * id.
     */
    private fun onWatchAgainAction() {
        player.updateCurrentPlaybackRequestWithLastContentId(
            context = JasperPlaybackSessionContext(comingFrom = JasperPlaybackSessionContextComingFrom.WATCH_AGAIN)
        )
        Promise.from(player.contentMetadata.filterIsData()).onSuccess {
            player.onUserInteraction(UserInteractionFactory.watchAgain(it.value.contentId))
        }
    }

    /**
     * Requests playback of the given related content id, then logs the episode start once
     * contentMetadata yields data. nextContentId comes from that metadata value, and
     * currentContentId is the id passed in.
     */
    private fun updateCurrentPlaybackRequestWithRelatedContentId(
        contentId: String,
        playbackSessionContext: JasperPlaybackSessionContext,
    ) {
        player.setPlaybackRequestWithContentId(
            contentId = contentId,
            context = playbackSessionContext
        )
        Promise.from(player.contentMetadata.filterIsData()).onSuccess {
            player.onUserInteraction(
                UserInteractionFactory.relatedContentEpisodeStart(
                    nextContentId = it.value.contentId,
                    currentContentId = contentId
                )
            )
        }
    }

    companion object {
        private fun isMiniPlayerNotWeb(
            platform: JasperPlatform,
            viewDisplaySize: JasperPlayerViewDisplaySize,
        ): Boolean {
            return viewDisplaySize == JasperPlayerViewDisplaySize.MINI &&
                    platform != JasperPlatform.WEB
        }

        private fun isPlayerEnded(it: JasperPlayerState) = it == JasperPlayerState.ENDED

        /**
         * Hidden when any single condition holds. For example, ended, no picture-in-picture, not
         * mini, content started, not casting and watch-next hidden gives false, so the end screen
         * shows. Make the watch-next overlay visible and it returns true.
         */
        private fun isEndScreenHidden(it: NTuple6<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>): Boolean {
            val (
                isPlayerEnded,
                isPictureInPictureActive,
                isMiniPlayer,
                playerStartedPlayingContent,
                isCasting,
                isWatchNextOverlayHidden
            ) = it
            return !isPlayerEnded ||
                    isPictureInPictureActive ||
                    isMiniPlayer ||
                    !playerStartedPlayingContent ||
                    isCasting ||
                    !isWatchNextOverlayHidden
        }
    }
}
