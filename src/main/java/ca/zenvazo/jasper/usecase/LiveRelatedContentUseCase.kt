/*
 * Fetches content related to live playback as a stream of data states, optionally filtering out
 * locked content.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperContent

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface LiveRelatedContentUseCase {
    fun fetchLiveRelatedContent(shouldFilterLockedContent: Boolean): Publisher<DataState<List<JasperContent>, Throwable>>
}
