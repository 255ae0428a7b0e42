/*
 * Declares fetching related content as a DataState stream of metadata lists, driven by a Publisher
 * of the live flag.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface LiveRelatedContentUseCase {
    fun fetchLiveRelatedContentItems(isLive: Publisher<Boolean>): Publisher<DataState<List<JasperContentMetadata>, Throwable>>
}
