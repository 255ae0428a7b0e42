/*
 * Adapts bookmark calls to the RTE repositories. Bookmarks are written through
 * RteBookmarkRepository and read through RteRepository, and a read is reduced to its start offset
 * as a Duration. The bookmark interval comes from the optional brand configuration.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.BookmarkDataAdapter
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.bookmarkIntervalFallbackInSecondsOrDefault
import ca.zenvazo.jasper.api.rte.model.RteBookmark
import ca.zenvazo.jasper.api.rte.repository.RteBookmarkRepository
import ca.zenvazo.jasper.api.rte.repository.RteRepository

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RteBookmarkDataAdapterImpl(
    private val repository: RteRepository,
    private val bookmarkRepository: RteBookmarkRepository,
    private val cancellableManager: CancellableManager,
    private val brandApiConfiguration: JasperBrandApiConfiguration?
) : BookmarkDataAdapter {

    companion object {
        /**
         * A null startOffset counts as 0, so such a bookmark resumes at zero; an offset of 90
         * becomes 90 seconds.
         */
        private fun startOffsetToDuration(bookmark: RteBookmark): Promise<kotlin.time.Duration> {
            return Promise.resolve((bookmark.startOffset ?: 0).toDuration(DurationUnit.SECONDS))
        }
    }

    /**
     * contentPackageCode and contentType are required here even though the request allows null.
     * Each elvis return rejects before the repository is called, and a missing code is reported
     * before a missing type.
     */
    override fun addBookmark(request: BookmarkDataAdapter.AddBookmarkRequest): Promise<String> {
        return bookmarkRepository.addBookmark(
            request.contentId,
            request.mediaId,
            request.contentPackageId,
            request.contentPackageCode
                ?: return Promise.reject(IllegalArgumentException("contentPackageCode is required")),
            request.contentType ?: return Promise.reject(IllegalArgumentException("contentType is required")),
            request.duration,
            request.offset,
            request.upNextOffsetInSeconds,
            request.uiLanguage
        )
    }

    override fun getBookmark(request: BookmarkDataAdapter.GetBookmarkRequest): Promise<kotlin.time.Duration> {
        return Promise.from(
            repository.getBookmark(request.contentId, request.contentPackageId),
            cancellableManager
        ).onSuccessReturn(::startOffsetToDuration)
    }

    /**
     * Any null along the configuration chain reaches bookmarkIntervalFallbackInSecondsOrDefault as
     * a null receiver, so the value comes from that extension.
     */
    override fun getBookmarkInterval() =
        Promise.resolve(brandApiConfiguration?.flexmonBrandApiConfiguration?.rteBrandApiConfiguration.bookmarkIntervalFallbackInSecondsOrDefault)
}
