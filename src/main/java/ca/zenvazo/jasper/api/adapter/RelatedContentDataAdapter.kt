/*
 * Declares an asynchronous contract for looking up content related to an item: each operation
 * takes one request value holding its identifier, language and destination, and returns a Promise.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.model.JasperCollection
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise

public interface RelatedContentDataAdapter {
    /**
     * Only this request carries a location, and that location may be null.
     */
    public data class GetRelatedContentPlaybackContextByIdRequest(
        val contentId: String,
        val uiLanguage: JasperUILanguage,
        val destination: String,
        val location: JasperLocation?
    )
    /**
     * Resolves to a single playback context, while the other operations resolve to lists.
     */
    public fun getRelatedContentPlaybackContextById(request: GetRelatedContentPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext>

    public data class GetRelatedContentsRequest(
        val contentId: String,
        val language: JasperUILanguage,
        val destination: String
    )
    public fun getRelatedContents(request: GetRelatedContentsRequest): Promise<List<JasperContentPlaybackContext>>

    /**
     * Keyed by a collection id, while the other requests take a content or media id.
     */
    public data class GetCollectionContentsRequest(
        val collectionId: String,
        val language: JasperUILanguage,
        val destination: String
    )
    public fun getCollectionContents(request: GetCollectionContentsRequest): Promise<List<JasperContentPlaybackContext>>

    public data class GetRelatedCollectionsRequest(
        val mediaId: String,
        val language: JasperUILanguage,
        val destination: String
    )
    /**
     * Resolves to collections rather than playback contexts.
     */
    public fun getRelatedCollections(request: GetRelatedCollectionsRequest): Promise<List<JasperCollection>>
}
