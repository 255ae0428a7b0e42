/*
 * Stands in for related-content lookups in the RTE backend by failing every request at once, so
 * callers get a rejected promise instead of data. Each of the four methods ignores its request and
 * returns Promise.reject with the same message, so no repository or network work is done.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.model.JasperCollection
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import com.dralanor.trikot.streams.reactive.promise.Promise

class RteRelatedContentDataAdapterImpl : RelatedContentDataAdapter {
    /**
     * No empty list is offered as a fallback, so callers must handle the rejection themselves.
     */
    override fun getRelatedCollections(request: RelatedContentDataAdapter.GetRelatedCollectionsRequest): Promise<List<JasperCollection>> {
        return Promise.reject(Exception("Related Content is not supported in RTE"))
    }

    override fun getCollectionContents(request: RelatedContentDataAdapter.GetCollectionContentsRequest): Promise<List<JasperContentPlaybackContext>> {
        return Promise.reject(Exception("Related Content is not supported in RTE"))
    }

    override fun getRelatedContents(request: RelatedContentDataAdapter.GetRelatedContentsRequest): Promise<List<JasperContentPlaybackContext>> {
        return Promise.reject(Exception("Related Content is not supported in RTE"))
    }

    override fun getRelatedContentPlaybackContextById(request: RelatedContentDataAdapter.GetRelatedContentPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        return Promise.reject(Exception("Related Content is not supported in RTE"))
    }
}
