package ca.zenvazo.jasper.api.capi.repository

import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import org.reactivestreams.Publisher

/** Lists of contents of a destination, searched by text or given by their ids. */
interface DemoRepository {
    fun getContentList(
        include: String?,
        language: String,
        destination: String,
        searchValue: String?,
        idList: String?,
        extraParams: Map<String, String>,
        liveStreamOnly: Boolean,
    ): Publisher<List<CapiContentItem>>
}
