/*
 * Keeps item responses in a directory given by the caller and skips any request whose article is
 * not bookmarked. It maps each request's cacheable id to an item id and asks the bookmark service
 * about it.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.cacheableIdToArcXpItemId
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.Path.Companion.toPath

/**
 * It has no Koin annotation, so the directory must be passed in. For example, "/data/files"
 * resolves to "/data/files/arcxp/item".
 */
class ArcxpPermanentFileSystemDataSource(
    json: Json,
    private val bookmarkService: ArcXpDataBookmarkService,
    systemPermanentDirectory: String,
) : FileSystemDataSource<ExpiringExecutableFlowDataSourceRequest<ArcxpItemResponse>, ArcxpItemResponse>(
    json = json,
    requestSerializer = ArcxpItemResponse.serializer(),
    fileSystemDirectory = systemPermanentDirectory.toPath()
        .resolve("arcxp/item")
        .toString()
) {
    /**
     * Returns true, telling the base class to skip the request, for any article the bookmark
     * service does not report as bookmarked.
     */
    override fun shouldSkipRequest(request: ExpiringExecutableFlowDataSourceRequest<ArcxpItemResponse>): Boolean {
        // Changes the request's cache key into the item id that the bookmark service expects.
        val articleId = request.cacheableId.cacheableIdToArcXpItemId()
        return !bookmarkService.isArticleBookmarked(articleId)
    }
}
