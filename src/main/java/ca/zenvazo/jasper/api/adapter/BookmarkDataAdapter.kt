/*
 * Defines the bookmark contract: saving a playback position together with its content metadata,
 * reading a saved position back, and fetching the bookmark interval. Each call resolves
 * asynchronously through a Promise.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration

interface BookmarkDataAdapter {

    data class AddBookmarkRequest(
        val contentId: String,
        val contentPackageId: String,
        val contentPackageCode: String?,
        val destination: String,
        val playbackLanguage: String,
        val mediaId: String,
        val title: String,
        val offset: Long,
        val duration: Long,
        val upNextOffsetInSeconds: Int?,
        val season: String?,
        val episode: String?,
        val contentType: String?,
        val uiLanguage: JasperUILanguage
    )

    data class GetBookmarkRequest(val contentId: String, val contentPackageId: String)

    fun addBookmark(request: AddBookmarkRequest): Promise<String>
    /**
     * The saved position comes back as a kotlin Duration, while AddBookmarkRequest carries offset
     * and duration as plain Long values.
     */
    fun getBookmark(request: GetBookmarkRequest): Promise<Duration>
    fun getBookmarkInterval(): Promise<Int>
}
