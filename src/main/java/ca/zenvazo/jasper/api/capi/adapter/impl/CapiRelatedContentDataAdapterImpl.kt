/*
 * Turns related-content and collection requests into repository calls and maps the results into
 * Jasper models for the RelatedContentDataAdapter contract. Each method starts a repository
 * request. The three content lookups also read the isAuthenticated publisher, so that
 * CapiPlaybackContextMapper can be built with that flag before mapping. Promises are tied to the
 * shared cancellableManager, except in getCollectionContents, which turns its combined stream into
 * a promise with toPromise. Every content lookup asks for all CapiContentItem fields through the
 * same include parameter.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiPlaybackContextMapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.model.JasperCollection
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class CapiRelatedContentDataAdapterImpl(
    private val repository: CapiRepository,
    private val isAuthenticated: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : RelatedContentDataAdapter {
    /**
     * Collection ids and names that arrive null become empty strings instead of dropping the
     * collection, so the result holds one JasperCollection per repository item.
     */
    override fun getRelatedCollections(request: RelatedContentDataAdapter.GetRelatedCollectionsRequest): Promise<List<JasperCollection>> {
        return Promise.from(
            repository.getRelatedCollections(
                mediaId = request.mediaId,
                language = request.language,
                destination = request.destination
            ),
            cancellableManager = cancellableManager
        )
            .onSuccessReturn { collections ->
                Promise.resolve(collections.map { JasperCollection(id = it.id.orEmpty(), name = it.name.orEmpty()) })
            }
    }

    /**
     * The query asks only for page 1 with $top set to 6, so the number of related items is capped
     * by that request rather than by any filtering here.
     */
    override fun getRelatedContents(request: RelatedContentDataAdapter.GetRelatedContentsRequest): Promise<List<JasperContentPlaybackContext>> {
        // The repository call and the authentication flag are gathered together, and the success
        // block receives both and destructures them into the content list and the flag.
        return Promise.all(
            repository.getRelatedContents(
                contentId = request.contentId,
                language = request.language,
                destination = request.destination,
                include = buildIncludeQueryParam(CapiContentItem.Fields.entries),
                extraParams = listOf(
                    "\$page" to "1",
                    "\$top" to "6"
                )
            ),
            isAuthenticated.toPromise(),
            cancellableManager = cancellableManager
        ).onSuccessReturn { results ->
            val (contents, isAuthenticated) = results
            // Each item is paired with null as the mapper's second input. The mapper is built per
            // call because it depends on the current authentication flag.
            val playbackContexts = CapiPlaybackContextMapper(isAuthenticated).mapAll(
                contents.map { content -> Pair(content, null) }
            )
            Promise.resolve(playbackContexts)
        }
    }

    override fun getCollectionContents(request: RelatedContentDataAdapter.GetCollectionContentsRequest): Promise<List<JasperContentPlaybackContext>> {
        // Only $page=1 is sent here, with no $top, so the size of the page is left to the service.
        val queryParams = listOf(
            "\$page" to "1"
        )
        // safeCombine joins the repository stream with isAuthenticated, so the mapping below runs
        // with both values, and the result is turned into a promise at the end.
        return repository.getCollectionContents(
            collectionId = request.collectionId,
            language = request.language,
            destination = request.destination,
            include = buildIncludeQueryParam(CapiContentItem.Fields.entries),
            extraParams = queryParams
        )
            .safeCombine(isAuthenticated)
            .map { (items, isAuthenticated) ->
                CapiPlaybackContextMapper(isAuthenticated).mapAll(items.map { content ->
                    Pair(
                        content,
                        null
                    )
                })
            }
            .toPromise()
    }

    /**
     * Fetches one item by id. The encrypted location is forwarded when the request has a location
     * and is null otherwise, and the UI language serves as the content language.
     */
    override fun getRelatedContentPlaybackContextById(request: RelatedContentDataAdapter.GetRelatedContentPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        return Promise.all(
            repository.getContentById(
                contentId = request.contentId,
                language = request.uiLanguage,
                destination = request.destination,
                encryptedLocation = request.location?.encryptedLocation,
                include = buildIncludeQueryParam(CapiContentItem.Fields.entries)
            ).toPromise(),
            isAuthenticated.toPromise(),
            cancellableManager = cancellableManager
        ).onSuccessReturn { results ->
            val (content, isAuthenticated) = results
            Promise.resolve(CapiPlaybackContextMapper(isAuthenticated).mapNotNull(Pair(content, null)))
        }
    }

    companion object
}
