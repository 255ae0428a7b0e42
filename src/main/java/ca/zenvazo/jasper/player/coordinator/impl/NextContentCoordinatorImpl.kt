/*
 * Decides what happens when the player reaches the ENDED state: move to the next request in the
 * list, switch to the up-next content, end the session, or do nothing. It reads the published
 * end-content item and keeps only its up-next metadata. From the request list and session info, it
 * derives whether that up-next is unlocked and whether the current request has a successor. On
 * each ended emission, startMonitoring takes one-shot snapshots of these streams as promises, then
 * acts only through the injected callbacks.
 */
package ca.zenvazo.jasper.player.coordinator.impl

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.coordinator.NextContentCoordinator
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class NextContentCoordinatorImpl(
    private val playerState: Publisher<JasperPlayerState>,
    private val playbackRequests: Publisher<List<JasperPlaybackRequest>>,
    private val currentPlaybackSession: Publisher<JasperPlaybackSession>,
    private val upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    endContentItem: Publisher<EndContentItem>,
    private val upNextHasBeenAccepted: Publisher<Boolean>,
    var updateCurrentPlaybackRequest: (JasperPlaybackRequest, JasperPlaybackSessionContext) -> Unit,
    var updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    val onPlayerPlaybackSessionEnded: () -> Unit = {},
) : NextContentCoordinator {
    // Holds the up-next metadata only when the end item is an UpNextContentItem. It is empty for
    // any other kind, including NotSet and the default end screen.
    private val currentUpNextOptional = endContentItem.map(::toOptionalContentItem)
    // True only when up-next metadata is present and not locked; absent metadata counts as not
    // unlocked.
    private val upNextIsUnlocked = currentUpNextOptional.map(::isUpNextUnlocked).distinctUntilChanged()
    // True when the current request is in the list and is not its last entry. Only session info
    // that carries data is considered.
    private val nextRequestAvailable =
        playbackRequests
            .safeCombine(currentPlaybackSession.sessionInfo().filterIsData())
            .map { (requests, currentPlaybackRequest) -> hasNextPlaybackRequest(requests, currentPlaybackRequest) }
            .distinctUntilChanged()

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // Each combined emission whose state is ENDED runs the check, including a later change of
        // display type or up-next item while still ended. Promise.from takes a single value of
        // nextRequestAvailable rather than following it.
        playerState
            .safeCombine(upNextDisplayType, currentUpNextOptional.distinctUntilChanged())
            .filter(::isPlayerEnded)
            .subscribe(cancellableManager) { (_, upNextDisplayType, _) ->
                nextRequestAvailable.let { Promise.from(it, cancellableManager) }
                    .onSuccess { nextRequestAvailable ->
                        when {
                            // && binds tighter than ||, so automatic display types always go to
                            // up-next handling. Any other type goes there when a next request
                            // exists, unless it is ENABLED_WITH_UI. For example, DISABLED with a
                            // next request moves on, DISABLED on the last request ends the
                            // session, and ENABLED_WITH_UI on the last request matches no branch,
                            // so nothing happens.
                            upNextDisplayType in AUTOMATIC_CONTENT_SWITCHING_UP_NEXT_DISPLAY_TYPES || nextRequestAvailable && upNextDisplayType != JasperUpNextDisplayType.ENABLED_WITH_UI -> {
                                startUpNextMonitoring(cancellableManager)
                            }

                            upNextDisplayType == JasperUpNextDisplayType.DISABLED -> {
                                onPlayerPlaybackSessionEnded()
                            }
                        }
                    }
            }
    }

    private fun startUpNextMonitoring(cancellableManager: CancellableManager) {
        // Reads one combined snapshot of the request list, session info, up-next metadata,
        // unlocked flag and acceptance flag, then acts once on it.
        playbackRequests
            .safeCombine(
                currentPlaybackSession.sessionInfo().filterIsData(),
                currentUpNextOptional,
                upNextIsUnlocked,
                upNextHasBeenAccepted
            )
            .let { Promise.from(it, cancellableManager) }
            .onSuccess { (
                playbackRequests,
                currentPlaybackSessionInfo,
                currentUpNextOptional,
                upNextIsUnlocked,
                upNextHasBeenAccepted
            ) ->
                val currentPlaybackRequest = currentPlaybackSessionInfo.value.playbackRequest
                val currentPlaybackIndex = playbackRequests.indexOf(currentPlaybackRequest)

                when {
                    // The last entry, or a request missing from the list (index -1), has no
                    // successor, so up-next content is the only way forward. With three requests,
                    // index 2 or -1 lands here, while index 0 or 1 goes to the next entry.
                    currentPlaybackIndex == playbackRequests.size - 1 || currentPlaybackIndex < 0 -> {
                        // An up-next that is locked or absent ends the session instead.
                        if (upNextIsUnlocked) {
                            // When up-next was already accepted, nothing is switched here.
                            if (!upNextHasBeenAccepted) {
                                // Nothing happens if there is no metadata or no content id.
                                currentUpNextOptional.value?.contentId?.let { contentId ->
                                    updateCurrentPlaybackRequestWithContentId(
                                        contentId,
                                        JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT),
                                    )
                                }
                            }
                        } else {
                            onPlayerPlaybackSessionEnded()
                        }
                    }
                    else ->
                        playbackRequests.getOrNull(
                            currentPlaybackIndex + 1
                        )?.let { nextPlaybackRequest ->
                            updateCurrentPlaybackRequest(
                                nextPlaybackRequest,
                                JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT)
                            )
                        }
                }
            }
    }

    companion object {
        /**
         * Display types for which an ended player goes to up-next handling whether or not the list
         * has a next request.
         */
        internal val AUTOMATIC_CONTENT_SWITCHING_UP_NEXT_DISPLAY_TYPES = listOf(
            JasperUpNextDisplayType.ENABLED_WITHOUT_UI,
            JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN
        )

        /**
         * Comparing with false makes missing metadata count as not unlocked.
         */
        private fun isUpNextUnlocked(it: JasperOptional<JasperUpNextMetadata>) = it.value?.isLocked == false

        /**
         * indexOf matches by equality, so the first equal request in the list determines the
         * position.
         */
        private fun hasNextPlaybackRequest(
            playbackRequests: List<JasperPlaybackRequest>,
            currentPlaybackSessionInfo: DataState.Data<JasperPlaybackSessionInfo, Throwable>
        ): Boolean {
            val currentPlaybackRequest = currentPlaybackSessionInfo.value.playbackRequest
            val currentPlaybackIndex = playbackRequests.indexOf(currentPlaybackRequest)
            return currentPlaybackIndex >= 0 && currentPlaybackIndex != playbackRequests.size - 1
        }

        /**
         * Only the player state matters; the other two values ride along from the combination.
         */
        private fun isPlayerEnded(it: Triple<JasperPlayerState, JasperUpNextDisplayType, JasperOptional<JasperUpNextMetadata>>) =
            it.first == JasperPlayerState.ENDED

        /**
         * Any end item other than UpNextContentItem gives an empty optional.
         */
        private fun toOptionalContentItem(endContentItem: EndContentItem) =
            JasperOptional((endContentItem as? EndContentItem.UpNextContentItem)?.contentItem)
    }
}
