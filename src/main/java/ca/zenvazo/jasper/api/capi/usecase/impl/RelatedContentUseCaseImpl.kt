/*
 * Builds the related-content list for whatever the playback session is playing. When the brand
 * configuration enables the feature, each streaming request from the session fetches its content
 * item again for every UI language emission. The item's media id then finds related collections:
 * the first collection's contents are used, or the content's own related contents when there is no
 * collection, one page of six each time. A disabled feature, a non-streaming request or an item
 * without media gives an empty data list, and a failure in the lookup becomes an error state that
 * carries an empty list.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiCollection
import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperCapiListResponse
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.RelatedContentUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

internal class RelatedContentUseCaseImpl(
    private val playerConfiguration: JasperPlayerConfiguration,
    private val brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
    private val contentUseCase: JasperContentUseCase,
    private val capiRepository: CapiRepository,
    private val uiLanguage: Publisher<JasperLanguage>
) : RelatedContentUseCase, CapiUseCase {

    override fun fetchRelatedContentItems(currentPlaybackSession: BehaviorSubject<JasperPlaybackSession>): Publisher<DataState<List<JasperCapiContentItem>, Throwable>> {
        // A missing brand configuration counts as disabled, so the caller gets the constant empty
        // stream.
        val relatedContentEnabled = brandPlayerConfiguration?.relatedContentEnabled ?: false
        return relatedContentsWhenEnabled(relatedContentEnabled, currentPlaybackSession)
            .distinctUntilChanged()
    }

    companion object {
        /**
         * One shared single-value stream holding a data state with an empty list, used for each
         * case that has nothing to look up.
         */
        private val emptyRelatedContents =
            just<DataState<List<JasperCapiContentItem>, Throwable>>(
                DataState.data(
                    emptyList()
                )
            )
    }

    private fun fetchContent(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?
    ): Publisher<DataState<JasperCapiContentItem, Throwable>> {
        // Only the encrypted part of the location is passed on, and a null location sends null.
        return contentUseCase.fetchContentById(
            contentId,
            destinationCode,
            location?.encryptedLocation
        )
    }

    private fun relatedContentsWhenEnabled(
        relatedContentEnabled: Boolean,
        currentPlaybackSession: BehaviorSubject<JasperPlaybackSession>
    ): Publisher<DataState<List<JasperCapiContentItem>, Throwable>> {

        if (!relatedContentEnabled) {
            return emptyRelatedContents
        }

        // switchMap drops the lookup for an earlier request once the session moves to a new one,
        // so results for a previous item are not emitted after the change.
        return currentPlaybackSession
            .playbackRequest()
            .filterValue()
            .switchMap { currentPlaybackRequest ->
                relatedContentsForRequest(currentPlaybackRequest)
            }
    }

    private fun relatedContentsForRequest(currentPlaybackRequest: JasperPlaybackRequest): Publisher<DataState<List<JasperCapiContentItem>, Throwable>> {
        // A null result marks a request that is not a streaming one, which has no content id to
        // look up.
        val streamingRequest = currentPlaybackRequest.asStreamingRequest()
        if (streamingRequest != null) {
            return getRelatedContents(
                streamingRequest.contentId,
                playerConfiguration.destinationCode,
                streamingRequest.location
            )
        } else {
            return emptyRelatedContents
        }
    }


    /**
     * Not private, so it can be called directly with an explicit id. The include string is built
     * once per call and reused for every language the stream emits.
     */
    fun getRelatedContents(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?
    ): Publisher<DataState<List<JasperCapiContentItem>, Throwable>> {
        val include: String = buildInclude(JasperCapiContentItem.Fields.values())

        // Each new UI language restarts the whole chain, from the content fetch down to the
        // collection contents.
        return uiLanguage
            .switchMap { language ->
                relatedContentsForLanguage(
                    contentId,
                    destinationCode,
                    location,
                    include,
                    language
                )
            }
            .onErrorReturn { errorState(contentId, it) }
    }

    private fun relatedContentsForLanguage(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?,
        include: String,
        uiLanguage: JasperLanguage
    ) = fetchContent(contentId, destinationCode, location)
        .switchMapDataState<JasperCapiContentItem, List<JasperCapiContentItem>> { item ->
            relatedContentsForItem(uiLanguage, destinationCode, contentId, include, item)
        }

    private fun relatedContentsForItem(
        uiLanguage: JasperLanguage,
        destinationCode: String,
        contentId: String,
        include: String,
        content: JasperCapiContentItem
    ): Publisher<DataState<List<JasperCapiContentItem>, Throwable>> {
        // Related contents are looked up through the content's media; without a media id the list is empty
        val mediaId = content.media?.id
        val relatedContents = if (mediaId != null) {
            relatedContentsForMedia(mediaId, uiLanguage, destinationCode, contentId, include)
        } else just(DataState.data(emptyList<JasperCapiContentItem>()))
        return relatedContents
    }

    private fun errorState(
        contentId: String,
        it: Throwable
    ): DataState<List<JasperCapiContentItem>, Throwable> {
        // Logs at debug level with only the content id, not the error message.
        JasperLogger.getInstance()
            .d("RelatedContentUseCaseImpl", "Unable to fetch content item with id " + contentId)
        return DataState.error(it, emptyList())
    }

    /**
     * The collections response chooses which contents request to make, its items are unwrapped to
     * a plain list, and that list is wrapped into a DataState.
     */
    private fun relatedContentsForMedia(
        mediaId: String,
        uiLanguage: JasperLanguage,
        destinationCode: String,
        contentId: String,
        include: String
    ) = capiRepository.getRelatedCollections(mediaId, uiLanguage, destinationCode)
        .switchMap { collections ->
            relatedContentsForCollections(
                contentId,
                uiLanguage,
                destinationCode,
                include,
                collections
            )
        }
        .map { listResponse -> listResponse.items }
        .mapToDataState()

    private fun relatedContentsForCollections(
        contentId: String,
        uiLanguage: JasperLanguage,
        destinationCode: String,
        include: String,
        collections: JasperCapiListResponse<JasperCapiCollection>
    ): Promise<JasperCapiListResponse<JasperCapiContentItem>> {
        // The backslash escapes the dollar, so the keys are literally $page and $top: page 1, top
        // 6.
        val pagination = listOf("\$page" to "1", "\$top" to "6")
        // An empty collections response falls back to the content's own related contents, and a
        // response with collections uses its first one.
        return if (collections.items.isEmpty()) {
            capiRepository.getRelatedContents(
                contentId,
                uiLanguage,
                destinationCode,
                include,
                pagination
            )
        } else {
            // Only the first collection is read; any further collections in the response are
            // ignored.
            capiRepository.getCollectionContents(
                collections.items[0].id,
                uiLanguage,
                destinationCode,
                include,
                pagination
            )
        }
    }
}
