/*
 * Defines asynchronous retrieval of metadata for a manifest URL, returned as a Promise and shaped
 * by two Parameters flags.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.ManifestContentMetadata

import com.dralanor.trikot.streams.reactive.promise.Promise

interface ManifestContentMetadataUseCase {
    data class Parameters constructor(
        val segmentLength: Boolean = false,
        val videoTracks: Boolean = false
    ) {
        /**
         * False only when both flags are false, as with default Parameters().
         */
        val isValid: Boolean = this.segmentLength || this.videoTracks
    }

    fun getManifestContentMetadata(manifestUrl: String, parameters: Parameters): Promise<ManifestContentMetadata>
}
