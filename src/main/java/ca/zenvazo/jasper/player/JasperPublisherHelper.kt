/*
 * Stream helpers for the player. currentThumbnailImageUrl maps metadata state to the current
 * thumbnail URL. distinctDate drops dates that repeat by their ISO 8601 text.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.usecase.ContentImageUseCase
import ca.zenvazo.jasper.player.models.JasperCapiContentMetadata
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import org.reactivestreams.Publisher

object JasperPublisherHelper {
    fun currentThumbnailImageUrl(
        capiMetadata: Publisher<DataState<JasperCapiContentMetadata, Throwable>>,
        contentImageUseCase: ContentImageUseCase,
    ): Publisher<JasperOptional<String>> = capiMetadata.switchMap {
        // Only loaded metadata starts an image lookup, while loading or error states emit an empty
        // optional at once. switchMap abandons the previous lookup on each new state.
        if (it is DataState.Data) {
            val provider = contentImageUseCase.getThumbnailImageUrl(
                it.value.contentMetadata.contentId,
                it.value.manifestMetadata.destination,
                null,
            )

            provider
        } else {
            just(JasperOptional(null))
        }
    }

    /**
     * Two consecutive dates count as equal when their ISO 8601 strings match, so dates differing
     * below that string's precision are dropped. A null previous value always passes.
     * distinctUntilChanged then also drops repeats by Date equality.
     */
    fun Publisher<Date>.distinctDate(): Publisher<Date> =
        withPreviousValue()
            .filter { it.first?.toISO8601() != it.second.toISO8601() }
            .map { it.second }
            .distinctUntilChanged()
}
