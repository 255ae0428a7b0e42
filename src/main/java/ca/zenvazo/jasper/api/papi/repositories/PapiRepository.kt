package ca.zenvazo.jasper.api.papi.repositories

import ca.zenvazo.jasper.api.papi.models.JasperPapiContentItem
import ca.zenvazo.jasper.api.papi.models.JasperPapiListResponse
import com.dralanor.trikot.streams.reactive.promise.Promise

/** The personalization API: the contents recommended after a content. */
interface PapiRepository {
    fun getRelatedContentItems(
        contentId: String,
        path: String,
        level: PapiLevel,
        timeZone: String,
    ): Promise<JasperPapiListResponse<JasperPapiContentItem>>
}
