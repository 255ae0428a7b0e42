/*
 * Decides whether a watch-next item can be offered and, if so, fetches related content for the
 * current content. The live flag, content ids from the playback session, the UI language and
 * loaded metadata feed one promise, which a chain of checks either rejects with a WatchNextError
 * cause or hands on to WatchNextUseCase.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperEndContentItem
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextError
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextErrorCause
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class JasperWatchNextContentProviderImpl(
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    private val watchNextUseCase: WatchNextUseCase,
    private val uiLanguage: Publisher<JasperLanguage>,
    private val isWatchNextEnabled: Boolean,
    private val platform: JasperPlatform,
    private val isLive: Publisher<Boolean>,
    currentPlaybackSession: Publisher<JasperPlaybackSession>,
    private val cancellableManager: CancellableManager
) : JasperWatchNextContentProvider {
    /**
     * Takes the content id of each playback request that carries data and drops repeats, so a
     * re-emitted request for the same content emits nothing new.
     */
    private val distinctContentIds: Publisher<String> =
        currentPlaybackSession
            .playbackRequest()
            .filterIsData()
            .map {
                val playbackRequest = it.value
                playbackRequest.contentId
            }
            .distinctUntilChanged()

    override fun fetchWatchNextContentItem(): Promise<JasperEndContentItem.JasperWatchNextContentItem> {
        // The promise resolves from the combined values of the four publishers and is tied to
        // cancellableManager.
        return Promise.from(
            isLive.safeCombine(distinctContentIds, uiLanguage, contentMetadata.filterValue()),
            cancellableManager
        ).onSuccessReturn { (isLive, contentId, language, metadata) ->
            if (!isWatchNextEnabled) return@onSuccessReturn Promise.reject(WatchNextError(WatchNextErrorCause.DISABLED))
            if (!platform.isTv()) return@onSuccessReturn Promise.reject(WatchNextError(WatchNextErrorCause.DISABLED))
            if (listOf(
                    JasperCapiContentItem.Type.EPISODE,
                    JasperCapiContentItem.Type.MOVIE
                ).contains(metadata.contentType).not()
            ) {
                return@onSuccessReturn Promise.reject(WatchNextError(WatchNextErrorCause.CONTENT_TYPE_NOT_SUPPORTED))
            }
            // Because this runs after the type check, a live episode or movie gets IS_LIVE, while
            // a live item of any other type gets CONTENT_TYPE_NOT_SUPPORTED.
            if (isLive) {
                return@onSuccessReturn Promise.reject(WatchNextError(WatchNextErrorCause.IS_LIVE))
            }

            // Reached only when every check passes, using the deduplicated content id and the
            // current UI language.
            watchNextUseCase.fetchRelatedContentItems(contentId, language)
        }
    }
}
