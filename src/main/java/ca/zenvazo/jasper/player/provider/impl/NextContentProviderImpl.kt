/*
 * Chooses the item to offer when the current content ends. fetchUpNextContentItem first reads the
 * display type and the live flag together. It then takes the next entry of the playlist or, at the
 * end of the list, asks UpNextUseCase for a proposal for the current content. When the brand
 * configuration enables related videos as next content, a failed proposal falls back to the first
 * related playback context. Online results pass through toEndContentItem, which can reject locked
 * content, while offline playlists skip every fetch. Refusals made here are UpNextErrors carrying
 * a cause.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isRelatedVideosAsNextContent
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.extension.filterNotPending
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import ca.zenvazo.jasper.player.provider.NextContentProvider
import ca.zenvazo.jasper.usecase.UpNextUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class NextContentProviderImpl(
    private val destinationCode: String,
    private val upNextUseCase: UpNextUseCase,
    private val isSignInEnabled: Boolean,
    private val upNextViewType: JasperUpNextViewType,
    private val relatedContentPlaybackContexts: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
    brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
    private val upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    private val isLive: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : NextContentProvider {

    /**
     * Read once at construction from the brand's up-next settings, so it stays fixed for the life
     * of this provider.
     */
    private val relatedVideosAsNext = brandPlayerConfiguration?.upNext.isRelatedVideosAsNextContent

    override fun fetchUpNextContentItem(
        playbackRequests: List<JasperPlaybackRequest>,
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem.UpNextContentItem> {
        // The disabled check comes before the live check, so content that is both live and
        // disabled rejects with DISABLED.
        return Promise.from(upNextDisplayType.safeCombine(isLive), cancellableManager)
            .onSuccessReturn { (upNextDisplayType, isLive) ->
                when {
                    upNextDisplayType == JasperUpNextDisplayType.DISABLED -> Promise.reject(UpNextError(UpNextErrorCause.DISABLED))
                    isLive -> Promise.reject(UpNextError(UpNextErrorCause.IS_LIVE))
                    else -> {
                        // Only the first request with a matching contentId counts, so a duplicate
                        // id earlier in the list decides the position.
                        val currentIndex = playbackRequests.indexOfFirst { it.contentId == currentPlaybackRequest.contentId }
                        // With requests [A, B, C] and current B, the index is 1 and the next
                        // request is C. With current C, getOrNull(3) gives null, so next becomes
                        // none. A current request not in the list gives -1 and also none.
                        val nextPlaybackRequest = if (currentIndex >= 0) playbackRequests.getOrNull(currentIndex + 1) ?: JasperPlaybackRequest.none else JasperPlaybackRequest.none

                        when {
                            // Offline playback never calls the use case: the next item's metadata
                            // is built from its contentId alone, and this path skips
                            // toEndContentItem, so the locked check does not apply.
                            currentPlaybackRequest.isOffline() -> {
                                when (nextPlaybackRequest) {
                                    JasperPlaybackRequest.none -> Promise.reject(UpNextError(UpNextErrorCause.NO_UP_NEXT_OFFLINE_PLAYLIST_ENDED))
                                    else -> Promise.resolve(
                                        EndContentItem.UpNextContentItem(
                                            JasperUpNextMetadata(JasperContentPlaybackContext(nextPlaybackRequest.contentId))
                                        )
                                    )
                                }
                            }
                            else -> when {
                                // At the end of the playlist, or when the current request is not
                                // in it, the proposal is keyed on the current content; otherwise
                                // the known next request is fetched.
                                nextPlaybackRequest == JasperPlaybackRequest.none -> fetchUpNextProposalContext(currentPlaybackRequest, uiLanguage)
                                else -> fetchUpNextPlaybackContext(nextPlaybackRequest, currentPlaybackRequest, uiLanguage)
                            }.onSuccessReturn {
                                it.toEndContentItem()
                            }
                        }
                    }
                }
            }
    }

    private fun fetchUpNextProposalContext(currentPlaybackRequest: JasperPlaybackRequest, uiLanguage: JasperUILanguage): Promise<JasperContentPlaybackContext> {
        return upNextUseCase.getUpNextProposalPlaybackContextForContentId(
            currentPlaybackRequest.contentId,
            destinationCode,
            uiLanguage
        ).onErrorReturn {
            when {
                // onSuccessReturn passes the related context through unchanged; when the fallback
                // also fails, the result rejects with NO_RELATED_CONTENT_FALLBACK rather than
                // NO_UP_NEXT_PROPOSAL.
                relatedVideosAsNext -> fetchRelatedContentFallback().onSuccessReturn { Promise.resolve(it) }
                else -> Promise.reject(UpNextError(UpNextErrorCause.NO_UP_NEXT_PROPOSAL))
            }
        }
    }

    private fun fetchUpNextPlaybackContext(
        nextPlaybackRequest: JasperPlaybackRequest,
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<JasperContentPlaybackContext> {
        // Location comes from the current request when it can be viewed as a streaming request,
        // otherwise it is null; the playback language comes from the next request.
        return upNextUseCase.getUpNextPlaybackContext(
            nextPlaybackRequest.contentId,
            destinationCode,
            currentPlaybackRequest.asStreamingRequest()?.location,
            uiLanguage,
            nextPlaybackRequest.playbackLanguage
        ).onErrorReturn {
            // Any failure, whatever its cause, becomes NO_UP_NEXT_PROPOSAL, and no related-content
            // fallback is tried on this path.
            Promise.reject(UpNextError(UpNextErrorCause.NO_UP_NEXT_PROPOSAL))
        }
    }

    /**
     * Uses the first related playback context from the first non-pending state; an error state or
     * an empty list rejects.
     */
    private fun fetchRelatedContentFallback(): Promise<JasperContentPlaybackContext> {
        return Promise.from(relatedContentPlaybackContexts.filterNotPending())
            .onSuccessReturn { dataState ->
                when (dataState) {
                    is DataState.Error, is DataState.Pending -> {
                        Promise.reject(UpNextError(UpNextErrorCause.NO_RELATED_CONTENT_FALLBACK))
                    }
                    is DataState.Data -> dataState.value.firstOrNull()?.let { Promise.resolve(it) } ?: Promise.reject(UpNextError(UpNextErrorCause.NO_RELATED_CONTENT_FALLBACK))
                }
            }
    }

    private fun JasperContentPlaybackContext.toEndContentItem(): Promise<EndContentItem.UpNextContentItem> {
        val metadata = JasperUpNextMetadata(this)

        // Only the MODAL view type filters anything: it rejects locked content when sign-in is
        // disabled, while other view types resolve locked content as well.
        return when (upNextViewType) {
            JasperUpNextViewType.MODAL -> {
                when {
                    !isSignInEnabled && metadata.isLocked -> Promise.reject(UpNextError(UpNextErrorCause.NO_UP_NEXT_UNAUTHENTICATED))
                    else -> Promise.resolve(EndContentItem.UpNextContentItem(metadata))
                }
            }
            else -> Promise.resolve(EndContentItem.UpNextContentItem(metadata))
        }
    }
}
