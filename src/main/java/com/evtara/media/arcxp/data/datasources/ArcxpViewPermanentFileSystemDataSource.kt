/*
 * Keeps view items in a directory given by the caller, under arcxp/view/item. It skips requests
 * for articles that are not bookmarked, using the same id mapping and bookmark check as the item
 * permanent source.
 */
package com.evtara.media.arcxp.data.datasources

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService
import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.evtara.media.arcxp.data.model.cacheableIdToArcXpItemId
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.serialization.json.Json
import okio.Path.Companion.toPath

/**
 * With "/data/files" as the directory, files go to "/data/files/arcxp/view/item". This path is
 * separate from the permanent arcxp/item directory.
 */
class ArcxpViewPermanentFileSystemDataSource(
    json: Json,
    private val bookmarkService: ArcXpDataBookmarkService,
    systemPermanentDirectory: String,
) : FileSystemDataSource<ExpiringExecutableFlowDataSourceRequest<ArcxpViewItem>, ArcxpViewItem>(
    json = json,
    requestSerializer = ArcxpViewItem.serializer(),
    fileSystemDirectory = systemPermanentDirectory.toPath()
        .resolve("arcxp/view/item")
        .toString()
) {
    /**
     * Returns true, telling the base class to skip the request, when the bookmark service reports
     * the article as not bookmarked.
     */
    override fun shouldSkipRequest(request: ExpiringExecutableFlowDataSourceRequest<ArcxpViewItem>): Boolean {
        // Changes the cache key into the item id that the bookmark service checks.
        val articleId = request.cacheableId.cacheableIdToArcXpItemId()
        return !bookmarkService.isArticleBookmarked(articleId)
    }
}
