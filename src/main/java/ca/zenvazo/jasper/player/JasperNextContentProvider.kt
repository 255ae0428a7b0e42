/*
 * Works out which content item should play after the current one, as a stream of data states. Each
 * new playlist restarts the chain. Inside it, the display type and the current session's request
 * pick the result: an error when the feature is disabled, or the next playlist entry when one
 * exists. Otherwise the use case is asked for a proposal, which may fall back to the first related
 * item. Offline playback never calls the use case.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.usecase.UpNextUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isRelatedVideosAsNextContent
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class JasperNextContentProvider(
    private val destinationCode: String,
    private val upNextUseCase: UpNextUseCase,
    playbackRequests: Publisher<List<JasperPlaybackRequest>>,
    private val currentPlaybackSession: Publisher<JasperPlaybackSession>,
    private val relatedContentItems: Publisher<DataState<List<JasperContentItem>, Throwable>>,
    brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
    private val upNextDisplayType: Publisher<JasperUpNextDisplayType>
) {

    /**
     * Read once at construction, so a later configuration change does not turn the related-content
     * fallback on or off.
     */
    private val shouldUseRelatedVideosAsNextContent =
        brandPlayerConfiguration?.upNext.isRelatedVideosAsNextContent

    /**
     * Each new playlist emission cancels the previous lookup through switchMap, and shared() lets
     * several subscribers use one upstream chain.
     */
    val upNextContentItem: Publisher<DataState<JasperContentItem, Throwable>> =
        playbackRequests.switchMap(this::fetchUpNextContentItem).shared()

    private fun fetchUpNextContentItem(playbackRequests: List<JasperPlaybackRequest>) =
        Promise.from(upNextDisplayType).switchMap { upNextDisplayType ->
            currentPlaybackSession.playbackRequest().distinctUntilChanged()
                .switchMapDataState { currentPlaybackRequest ->
                    if (upNextDisplayType == JasperUpNextDisplayType.DISABLED) {
                        DataState.error(
                            UpNextError(
                                UpNextErrorCause.DISABLED
                            )
                        ).just()
                    } else {
                        // Matching uses equality, and a request that is not in the playlist gives
                        // null instead of -1.
                        val currentPlaybackRequestIndex = playbackRequests.indexOf(currentPlaybackRequest).takeIf { it != -1 }

                        // With playlist [A, B], current A gives B. Current B looks up index 2 and
                        // gets None. A request missing from the playlist looks up -1, which is
                        // also None.
                        val nextPlaybackRequest = playbackRequests
                            .getOrNull(currentPlaybackRequestIndex?.plus(1) ?: -1) ?: JasperPlaybackRequest.None

                        // Offline items are built from the content id alone, with no use-case
                        // call.
                        if (currentPlaybackRequest.isOffline) {
                            if (nextPlaybackRequest != JasperPlaybackRequest.None) {
                                DataState.Data(
                                    JasperContentItem(
                                        id = nextPlaybackRequest.contentId
                                    )
                                ).just()
                            } else {
                                DataState.error(
                                    UpNextError(
                                        UpNextErrorCause.NO_UP_NEXT_OFFLINE_PLAYLIST_ENDED
                                    )
                                ).just()
                            }
                        }
                        else if (nextPlaybackRequest == JasperPlaybackRequest.None) {
                            // The current request is the last one or is not in the playlist, so
                            // ask the use case for a proposal based on the current content.
                            upNextUseCase.getUpNextProposalContentItemForContentId(
                                currentPlaybackRequest.contentId,
                                destinationCode
                            ).switchMap(::handleUpNextProposal)
                        } else {
                            // The location comes from the current request and is null when
                            // asStreamingRequest returns null.
                            val streamingRequest = currentPlaybackRequest.asStreamingRequest()
                            upNextUseCase.getUpNextContentItem(
                                nextPlaybackRequest.contentId,
                                destinationCode,
                                streamingRequest?.location
                            )
                        }
                    }
                }
        }

    /**
     * Only error states are replaced, and any other state of the proposal passes through
     * unchanged.
     */
    private fun handleUpNextProposal(
        contentItem: DataState<JasperContentItem, Throwable>
    ): Publisher<DataState<JasperContentItem, Throwable>> =
        if (contentItem is DataState.Error) {
            // A failed proposal becomes the related-content fallback only when the brand
            // configuration enables it.
            if (shouldUseRelatedVideosAsNextContent) {
                upNextRelatedContentFallback()
            } else {
                DataState.error(
                    UpNextError(UpNextErrorCause.NO_UP_NEXT_PROPOSAL)
                ).just()
            }
        } else {
            contentItem.just()
        }

    /**
     * Emits the first related item, or a NO_RELATED_CONTENT_FALLBACK error when the related list
     * is empty.
     */
    private fun upNextRelatedContentFallback() =
        relatedContentItems.switchMapDataState { relatedContentItems ->
            val firstRelatedContentItem = relatedContentItems.firstOrNull()
            if (firstRelatedContentItem == null) {
                DataState.error(UpNextError(UpNextErrorCause.NO_RELATED_CONTENT_FALLBACK)).just()
            } else {
                DataState.data(firstRelatedContentItem).just()
            }
        }
}
