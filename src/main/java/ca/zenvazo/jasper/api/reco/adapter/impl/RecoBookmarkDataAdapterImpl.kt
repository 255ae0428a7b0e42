/*
 * Adapts the reco repository to the bookmark adapter contract. Adding a bookmark goes straight
 * through. Reads are wrapped in promises bound to the shared cancellable manager and then mapped:
 * a bookmark becomes a resume position in seconds, and the interval falls back to brand
 * configuration when it is absent or the call fails.
 */
package ca.zenvazo.jasper.api.reco.adapter.impl

import ca.zenvazo.jasper.api.adapter.BookmarkDataAdapter
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.getBookmarkIntervalFallbackInSecondsOrDefault
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RecoBookmarkDataAdapterImpl(
    private val repository: RecoRepository,
    private val cancellableManager: CancellableManager,
    private val brandApiConfiguration: JasperBrandApiConfiguration?
) : BookmarkDataAdapter {

    /**
     * Request fields are passed positionally, so their order must match the repository's parameter
     * order.
     */
    override fun addBookmark(request: BookmarkDataAdapter.AddBookmarkRequest): Promise<String> {
        return repository.addBookmark(
            request.contentId,
            request.contentPackageId,
            request.destination,
            request.playbackLanguage,
            request.mediaId,
            request.title,
            request.offset,
            request.duration,
            request.season,
            request.episode,
            request.contentType,
        )
    }

    override fun getBookmark(request: BookmarkDataAdapter.GetBookmarkRequest): Promise<Duration> {
        return Promise
            .from(repository.getBookmark(request.contentId), cancellableManager)
            .onSuccessReturn {
                // A completed bookmark yields a zero position instead of its stored offset.
                if (it.completed == true) {
                    Promise.resolve(0L.toDuration(DurationUnit.SECONDS))
                } else {
                    // A missing offset also maps to zero, and the offset is read as seconds, so an
                    // offset of 90 becomes 1m30s.
                    Promise.resolve((it.offset ?: 0L).toDuration(DurationUnit.SECONDS))
                }
            }
    }

    override fun getBookmarkInterval(): Promise<Int> {
        return Promise
            .from(repository.getBookmarkInterval(), cancellableManager)
            .onSuccessReturn {
                // A response without a global interval uses the brand fallback, and the safe call
                // means a null configuration still reaches the extension as a null receiver.
                Promise.resolve(
                    it.globalInterval
                        ?: brandApiConfiguration?.capiBrandApiConfiguration.getBookmarkIntervalFallbackInSecondsOrDefault()
                )
            }
            .onErrorReturn {
                // Repository failures are recovered here, so callers receive an interval instead
                // of an error.
                Promise.resolve(
                    brandApiConfiguration?.capiBrandApiConfiguration.getBookmarkIntervalFallbackInSecondsOrDefault()
                )
            }
    }
}
