/*
 * Declares how to fetch the next content item for a content id and destination code, with an
 * optional location for the first call. Each call returns a publisher of data states that carry
 * either the item or a throwable.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface UpNextUseCase {

    fun getUpNextContentItem(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?,
    ): Publisher<DataState<JasperCapiContentItem, Throwable>>

    fun getUpNextProposalContentItemForContentId(
        contentId: String,
        destinationCode: String,
    ): Publisher<DataState<JasperCapiContentItem, Throwable>>
}
