/*
 * Loads one content item in the current UI language, with every item field included. The request
 * runs inside switchMap on the uiLanguage publisher, so nothing is fetched until a language is
 * emitted. Each later language re-requests the item and replaces the earlier request.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.ContentRepository
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.utils.mapToDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class ContentUseCaseImpl(
    private val contentRepository: ContentRepository,
    private val uiLanguage: Publisher<JasperLanguage>
) : JasperContentUseCase {

    override fun fetchContentById(
        contentId: String,
        destination: String,
        encryptedLocation: String?
    ): Publisher<DataState<JasperCapiContentItem, Throwable>> {
        val include = buildIncludeQueryParam(JasperCapiContentItem.Fields.values())
        // Errors from the repository stream reach mapToDataState rather than ending in an
        // exception here.
        return uiLanguage.switchMap { language ->
            contentRepository.getContentById(
                contentId, language, destination, encryptedLocation, include
            )
        }.mapToDataState()
    }
}
