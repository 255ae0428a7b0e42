/*
 * Declares fetching a content item by id and destination as a DataState of the item or a
 * Throwable. The encrypted location has no default and may be null.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface JasperContentUseCase {
    fun fetchContentById(
        contentId: String,
        destination: String,
        encryptedLocation: String?
    ): Publisher<DataState<JasperCapiContentItem, Throwable>>
}
