/*
 * Groups the reactive streams a player view model exposes: end item, related content load state,
 * blackout, thumbnail URL and readiness for async work.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

/**
 * Fields hold Publishers, so consumers subscribe for updates instead of reading fixed values.
 */
data class KorePlayerViewModelProperties(
    val endContentItem: Publisher<EndContentItem>,
    val relatedContentItems: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
    val currentBlackout: Publisher<Blackout?>,
    val currentThumbnailImageUrl: Publisher<JasperOptional<String>>,
    val isReadyForAsyncTask: Publisher<Boolean>
)
