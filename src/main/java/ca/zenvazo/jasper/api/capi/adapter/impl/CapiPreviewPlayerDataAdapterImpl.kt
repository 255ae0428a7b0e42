/*
 * Builds a preview JasperContentPlaybackContext from a single content item. The content request
 * and the first value of isAuthenticated are awaited in parallel, and the mapper is then given a
 * null package and no destination override. Unlike the full playback path, no content package or
 * encrypted location is requested.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.PreviewPlayerDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiPlaybackContextMapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class CapiPreviewPlayerDataAdapterImpl(val repository: CapiRepository, val isAuthenticated: Publisher<Boolean>, val cancellables: CancellableManager) : PreviewPlayerDataAdapter {
    override fun getPlaybackContextById(request: PreviewPlayerDataAdapter.GetPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        return Promise.all(
            repository.getContentById(
                contentId = request.contentId,
                language = request.uiLanguage,
                destination = request.destination,
                include = buildIncludeQueryParam(CapiContentItem.Fields.entries)
            ).toPromise(),
            isAuthenticated.toPromise(),
            cancellables
        ).onSuccessReturn { (content, isUserAuthenticated) ->
            mapPreviewPlaybackContext(content to isUserAuthenticated)
        }
    }

    private companion object {
        /**
         * Passing null as the package leaves the mapper with content-item data only. The mapper is
         * built with the authentication flag alone.
         */
        private fun mapPreviewPlaybackContext(pair: Pair<CapiContentItem, Boolean>): Promise<JasperContentPlaybackContext> {
            val (capiContent, isUserAuthenticated) = pair

            return Promise.resolve(CapiPlaybackContextMapper( isUserAuthenticated).mapNotNull(capiContent to null))
        }
    }
}
