/*
 * Declares a preview metadata stream for a playback request that may be null; the result has no
 * DataState wrapper.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPreviewContentMetadata
import org.reactivestreams.Publisher

interface PreviewPlayerUseCase {
    fun fetchPreviewContentMetadata(playbackRequest: JasperPlaybackRequest?): Publisher<JasperPreviewContentMetadata>
}
