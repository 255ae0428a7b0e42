/*
 * Fetches preview metadata for a playback request as a stream; the request may be null.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.PreviewContentMetadata

import org.reactivestreams.Publisher

interface PreviewPlayerUseCase {
    fun fetchPreviewContentMetadata(
        playbackRequest: JasperPlaybackRequest?,
    ): Publisher<PreviewContentMetadata>
}
