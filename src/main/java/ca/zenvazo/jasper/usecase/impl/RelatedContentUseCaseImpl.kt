/*
 * Builds a stream of related-content playback contexts for whatever is currently playing. A
 * playback session is reduced to its playback request, and only a streaming request leads on. For
 * that request, each UI language value starts a lookup of the content's playback context. If the
 * context has a media id, its related collections are fetched. Contents then come from the first
 * collection, or from the content id when there are no collections. Disabled configuration,
 * non-streaming requests and a missing media id all end in a data state holding an empty list, and
 * failures end in an error state with an empty list.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter.GetCollectionContentsRequest
import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter.GetRelatedCollectionsRequest
import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter.GetRelatedContentPlaybackContextByIdRequest
import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter.GetRelatedContentsRequest
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.model.JasperCollection
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.RelatedContentUseCase
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap

import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class RelatedContentUseCaseImpl(
    private val configurationProvider: JasperConfigurationProvider,
    private val relatedContentDataAdapter: RelatedContentDataAdapter,
    private val uiLanguage: Publisher<JasperUILanguage>
) : RelatedContentUseCase {
    override fun fetchRelatedPlaybackContexts(
        currentPlaybackSession: Publisher<JasperPlaybackSession>
    ): Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>> {
        // The flag is read once per call, and a missing player configuration counts as disabled. A
        // stream that has already been returned does not react to later configuration changes.
        val relatedContentEnabled = configurationProvider.playerConfiguration?.relatedContentEnabled ?: false
        // Consecutive equal states are dropped, so repeated sessions or languages that produce the
        // same result emit only once.
        return relatedContentsForSession(relatedContentEnabled, currentPlaybackSession)
            .distinctUntilChanged()
    }

    private fun relatedContentsForSession(
        relatedContentEnabled: Boolean,
        currentPlaybackSession: Publisher<JasperPlaybackSession>
    ): Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>> {
        return when {
            // When disabled, the session publisher is never subscribed, and subscribers get a
            // single empty-list data state.
            !relatedContentEnabled -> emptyContentPublisher
            else -> currentPlaybackSession
                .playbackRequest()
                .switchMap { playbackRequest -> relatedContentsForRequest(playbackRequest) }
        }
    }

    private fun relatedContentsForRequest(request: JasperPlaybackRequest): Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>> {
        // asStreamingRequest returning null means the request is not streaming, which yields the
        // empty-list publisher. The destination code is read from the backend configuration each
        // time a request arrives.
        return request.asStreamingRequest()?.let { streamingRequest ->
            getRelatedContents(
                streamingRequest.contentId,
                configurationProvider.backendConfiguration.destinationCode,
                streamingRequest.location
            )
        } ?: emptyContentPublisher
    }

    /**
     * Unlike the private steps, this is callable directly with explicit ids, bypassing the enabled
     * flag and the session.
     */
    fun getRelatedContents(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?
    ): Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>> {
        // Each language emission restarts the entire chain in that language, replacing any lookup
        // still running for the previous language.
        return uiLanguage
            .switchMap { language ->
                fetchPlaybackContext(contentId, destinationCode, location, language)
                    .switchMapDataState { playbackContext ->
                        relatedCollectionsForMedia(playbackContext.media?.id, language, destinationCode, contentId)
                    }
            }
            .onErrorReturn { error ->
                JasperLogger.instance.d(
                    TAG,
                    "Unable to fetch content item with id $contentId"
                )
                // Any failure anywhere in the chain becomes an error state whose fallback value is
                // an empty list, so subscribers always receive a list-typed state.
                DataState.error(error, emptyList())
            }
    }

    private fun fetchPlaybackContext(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?,
        language: JasperUILanguage
    ): Publisher<DataState<JasperContentPlaybackContext, Throwable>> {
        val getPlaybackContextDataRequest = GetRelatedContentPlaybackContextByIdRequest(
            contentId = contentId,
            uiLanguage = language,
            destination = destinationCode,
            location = location
        )
        // The adapter result is converted into a DataState so that switchMapDataState can chain on
        // it.
        return relatedContentDataAdapter
            .getRelatedContentPlaybackContextById(request = getPlaybackContextDataRequest)
            .mapToDataState()
    }

    private fun relatedCollectionsForMedia(
        mediaId: String?,
        language: JasperUILanguage,
        destinationCode: String,
        contentId: String
    ): Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>> {
        // A null media id skips both network calls and yields an empty-list data state.
        return mediaId?.let {
            val getCollectionRequest = GetRelatedCollectionsRequest(
                mediaId = it,
                language = language,
                destination = destinationCode
            )
            // The collection list is switched into a content lookup, and the resulting list is
            // wrapped into a DataState.
            relatedContentDataAdapter
                .getRelatedCollections(request = getCollectionRequest)
                .switchMap { collections ->
                    selectRelatedContents(
                        contentId = contentId,
                        language = language,
                        destinationCode = destinationCode,
                        collections = collections
                    )
                }
                .mapToDataState()
        } ?: just(DataState.data(listOf()))
    }

    private fun selectRelatedContents(
        contentId: String,
        language: JasperUILanguage,
        destinationCode: String,
        collections: List<JasperCollection>
    ): Promise<List<JasperContentPlaybackContext>> {
        // For example, no collections leads to a lookup of related contents by contentId.
        // Collections [A, B] fetch the contents of A only, and B is ignored.
        return if (collections.isEmpty()) {
            relatedContentDataAdapter.getRelatedContents(
                request = GetRelatedContentsRequest(
                    contentId = contentId,
                    language = language,
                    destination = destinationCode
                )
            )
        } else {
            relatedContentDataAdapter.getCollectionContents(
                request = GetCollectionContentsRequest(
                    collectionId = collections.first().id,
                    language = language,
                    destination = destinationCode
                )
            )
        }
    }

    companion object {
        private const val TAG = "RelatedContentUseCaseImpl"
        /**
         * One shared publisher emits a single empty-list data state to every subscriber; it serves
         * every path that yields no related content.
         */
        private val emptyContentPublisher = just(DataState.data<List<JasperContentPlaybackContext>, Throwable>(emptyList()))
    }
}
