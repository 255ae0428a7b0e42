/*
 * Declares a single write that records a bookmark for a content and its package, and resolves a
 * Promise with a String.
 */
package ca.zenvazo.jasper.api.rte.repository

import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise

interface RteBookmarkRepository {
    /**
     * upNextOffsetInSeconds is the only nullable argument, so callers can leave it out.
     */
    fun addBookmark(
        contentId: String,
        mediaId: String,
        contentPackageId: String,
        contentPackageCode: String,
        contentType: String,
        duration: Long,
        offset: Long,
        upNextOffsetInSeconds: Int?,
        uiLanguage: JasperUILanguage
    ): Promise<String>
}
