/*
 * Decides what to do when playback ends: play the next request in the playlist, switch to the
 * up-next content item, or report that the session ended. Two derived streams track whether the
 * current request has a successor in the playlist and whether the up-next item may be played given
 * sign-in rules. ENDED handling only runs after startMonitoring subscribes with a
 * CancellableManager. playNextVideo reads one combined snapshot of the streams and invokes one of
 * the callbacks passed to the constructor.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.api.config.models.isSignInEnabled
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

@Suppress("ComplexCondition")
class JasperNextContentCoordinator(
    val playerState: Publisher<JasperPlayerState>,
    val playbackRequests: Publisher<List<JasperPlaybackRequest>>,
    val currentPlaybackSession: Publisher<JasperPlaybackSession>,
    val upNextContentItem: Publisher<DataState<JasperContentItem, Throwable>>,
    val isAuthenticated: Publisher<Boolean>,
    upNextConfiguration: JasperBrandPlayerUpNextConfiguration,
    var updateCurrentPlaybackRequest: (JasperPlaybackRequest, JasperPlaybackSessionContext) -> Unit,
    var updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    val upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    val onPlayerPlaybackSessionEnded: () -> Unit = {}
) {
    // True only for a Data state whose item is playable: sign-in is enabled, the item needs no
    // authentication, or the user is authenticated. For example, an item that requires
    // authentication, with sign-in disabled and a signed-out user, gives false, and so do loading
    // or error states.
    private val hasValidUpNext = upNextContentItem.safeCombine(isAuthenticated)
        .map { (contentItemDataState, isAuthenticated) ->
            when (contentItemDataState) {
                is DataState.Data -> {
                    if (upNextConfiguration.isSignInEnabled ||
                        !contentItemDataState.value.requiresAuthentication ||
                        isAuthenticated
                    ) {
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
        }.distinctUntilChanged()

    // Emits whether the current request has a successor in the playlist; distinctUntilChanged
    // drops repeated results.
    private val hasActivePlaylist = playbackRequests.safeCombine(
        currentPlaybackSession.sessionInfo().filterIsData()
    ).map { (playbackRequests, sessionInfo) ->
        val currentPlaybackIndex = playbackRequests.indexOf(sessionInfo.value.playbackRequest)
        // An empty list gives -1 here, and indexOf also gives -1, so the check below still yields
        // false.
        val lastIndexInPlaylist = (playbackRequests.size - 1)

        // With 3 requests, index 1 gives true, while index 2 (the last) and -1 (not found) give
        // false.
        currentPlaybackIndex >= 0 && currentPlaybackIndex != lastIndexInPlaylist
    }.distinctUntilChanged()

    // Each ENDED emission, paired with the latest display type, reads the current
    // hasActivePlaylist value once through a Promise.
    fun startMonitoring(cancellableManager: CancellableManager) {
        playerState
            .safeCombine(upNextDisplayType)
            .filter { it.first == JasperPlayerState.ENDED }
            .subscribe(cancellableManager) { (_, upNextDisplayType) ->
                Promise.from(hasActivePlaylist).onSuccess {
                    when {
                        // For automatic switching types, ENDED is ignored here; this return leaves
                        // only the onSuccess lambda.
                        upNextDisplayType in AUTOMATIC_CONTENT_SWITCHING_UP_NEXT_DISPLAY_TYPES -> return@onSuccess
                        it -> this.playNextVideo()
                        else -> this.onPlayerPlaybackSessionEnded()
                    }
                }
            }
    }

    // Combines all inputs so the decision uses one consistent snapshot of playlist, session,
    // up-next item and its validity.
    internal fun playNextVideo() {
        Promise.from(
            playbackRequests.safeCombine(
                currentPlaybackSession.sessionInfo().filterIsData(),
                upNextContentItem,
                hasValidUpNext
            )
        ).onSuccess { (playbackRequests, sessionInfo, upNextContentItem, hasValidUpNext) ->
            val currentPlaybackIndex = playbackRequests.indexOf(sessionInfo.value.playbackRequest)
            val lastIndexInPlaylist = (playbackRequests.size - 1)

            when {
                // The current request is last or not in the list, so the up-next item is the only
                // candidate.
                currentPlaybackIndex == lastIndexInPlaylist || currentPlaybackIndex < 0 ->
                    if (hasValidUpNext) {
                        // If the up-next item has no id, neither callback runs and playback is
                        // neither advanced nor ended.
                        upNextContentItem.value()?.id?.let {
                            updateCurrentPlaybackRequestWithContentId(
                                it,
                                JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT)
                            )
                        }
                    } else {
                        // No playable up-next item, so the session is reported as ended.
                        onPlayerPlaybackSessionEnded()
                    }
                else -> playbackRequests.getOrNull(currentPlaybackIndex + 1)?.let {
                    // The next playlist entry is played with an UP_NEXT context; getOrNull guards
                    // against an index past the end.
                    updateCurrentPlaybackRequest(
                        it,
                        JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Display types for which startMonitoring ignores the ENDED state.
         */
        internal val AUTOMATIC_CONTENT_SWITCHING_UP_NEXT_DISPLAY_TYPES = listOf(
            JasperUpNextDisplayType.ENABLED_WITHOUT_UI,
            JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN
        )
    }
}
