/*
 * Works out which thumbnail URL to show for a playback request. A non-empty thumbnail URL on a
 * streaming request takes priority; otherwise the URL comes from content metadata. It also writes
 * to the shared isThumbnailOverridden subject to record which source was used.
 */
package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

internal class ThumbnailHelper(private val isThumbnailOverridden: BehaviorSubject<Boolean>)  {

    /**
     * Emits the metadata thumbnail only for a Data state. Loading and error states emit an empty
     * optional.
     */
    fun thumbnailUrlFromMetadata(contentMetadataDataState: Publisher<DataState<JasperContentMetadata, Throwable>>) =
        contentMetadataDataState.switchMap { contentMetadataDataState ->
            if (contentMetadataDataState is DataState.Data) {
                JasperOptional(contentMetadataDataState.value.thumbnailUrl).just()
            } else {
                JasperOptional<String>(null).just()
            }
        }

    fun currentThumbnailImageUrl(playbackRequest: Publisher<JasperPlaybackRequest>,
                                 capiContentMetadataDataState: Publisher<DataState<JasperContentMetadata, Throwable>>) =
        playbackRequest.switchMap {
            // This covers both a null or empty URL and a request for which asStreamingRequest
            // gives null. switchMap drops the previous request's stream whenever a new request
            // arrives.
            if (it.asStreamingRequest()?.thumbnailUrl.isNullOrEmpty()) {
                isThumbnailOverridden.value = false
                thumbnailUrlFromMetadata(capiContentMetadataDataState)
            } else {
                isThumbnailOverridden.value = true
                JasperOptional(it.asStreamingRequest()?.thumbnailUrl).just()
            }
        }
}
