/*
 * Declares fetching related content items from a BehaviorSubject of the current playback session,
 * so the input always holds a latest session. Results come as a DataState of a list or a
 * Throwable.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.player.JasperPlaybackSession
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import org.reactivestreams.Publisher

interface RelatedContentUseCase {
    fun fetchRelatedContentItems(currentPlaybackSession: BehaviorSubject<JasperPlaybackSession>): Publisher<DataState<List<JasperCapiContentItem>, Throwable>>
}
