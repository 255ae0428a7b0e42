/*
 * Derives related playback contexts from a stream of the current playback session, emitting
 * DataState values over a list of contexts with Throwable errors.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperPlaybackSession

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface RelatedContentUseCase {
    fun fetchRelatedPlaybackContexts(
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
    ): Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>
}
