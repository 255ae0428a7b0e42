package ca.zenvazo.jasper.api.reco.repository

import ca.zenvazo.jasper.api.reco.model.JasperRecoBookmarkInterval
import ca.zenvazo.jasper.api.reco.model.RecoBookmark

import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Reads and writes playback bookmarks for contents. Each call returns a Promise, which settles
 * once with either the result or the failure.
 */
public interface RecoRepository {

    /**
     * Add/Update a Bookmark for a given content Id - contentId
     *
     * @param contentId The identifier of the content.
     * @param contentPackageId The identifier of the content package.
     * @param destination The destination of the bookmark.
     * @param playbackLanguage The language that was used to play the content. Sent in lowercase.
     * @param mediaId The media id of the video being streamed.
     * @param title The title of the video being streamed.
     * @param offset The position at which the video stopped.
     * @param duration The total duration of the video.
     * @param season The season number of the video
     * @param episode The episode number of the video
     * @param contentType Content type of the video
     */
    public fun addBookmark(
        contentId: String,
        contentPackageId: String,
        destination: String,
        playbackLanguage: String,
        mediaId: String,
        title: String,
        offset: Long,
        duration: Long,
        season: String?,
        episode: String?,
        contentType: String?
    ): Promise<String>

    /**
     * Retrieve bookmarked information about a content
     *
     * @param contentId The identifier of the content.
     *
     * @return The Bookmark information
     */
    public fun getBookmark(contentId: String): Promise<RecoBookmark>

    /**
     * Retrieve the bookmark interval setting. Unlike the other calls, it takes no content id, so
     * the result is not tied to one content.
     */
    public fun getBookmarkInterval(): Promise<JasperRecoBookmarkInterval>
}
