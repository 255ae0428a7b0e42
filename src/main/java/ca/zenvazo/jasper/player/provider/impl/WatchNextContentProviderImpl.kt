/*
 * Decides whether a watch-next item is offered for the current content. It waits for a live flag
 * and a content metadata value together. It then applies three checks in order (feature switch,
 * content type, live state) and rejects with a WatchNextError for the first that fails. Otherwise
 * it resolves with DummyWatchNextContentProvider.contentItem.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.provider.WatchNextContentProvider
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextError
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextErrorCause
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher
import unnamed.DummyWatchNextContentProvider

class WatchNextContentProviderImpl(
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    private val watchNextUseCase: WatchNextUseCase,
    private val isWatchNextEnabled: Boolean,
    private val isLive: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : WatchNextContentProvider {

    override fun fetchWatchNextContentItem(
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem.WatchNextContentItem> {
        // filterValue lets through only metadata values, so pending or failed metadata states do
        // not produce a pair.
        return Promise.from(isLive.safeCombine(contentMetadata.filterValue()), cancellableManager)
            .onSuccessReturn { (isLive, contentMetadata) ->
                when {
                    // Although this flag is fixed at construction, it is checked only after both
                    // streams have supplied values, so a disabled provider still waits for them.
                    !isWatchNextEnabled -> {
                        Promise.reject(WatchNextError(WatchNextErrorCause.DISABLED))
                    }
                    // Only EPISODE and MOVIE pass. Any other type rejects here even when live,
                    // because this check comes before the live one.
                    contentMetadata.contentType !in setOf(JasperContentType.EPISODE, JasperContentType.MOVIE) -> {
                        Promise.reject(WatchNextError(WatchNextErrorCause.CONTENT_TYPE_NOT_SUPPORTED))
                    }
                    isLive -> Promise.reject(WatchNextError(WatchNextErrorCause.IS_LIVE))
                    else -> Promise.resolve(DummyWatchNextContentProvider.contentItem)
                }
            }
    }
}
