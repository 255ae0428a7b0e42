/*
 * Holds the segment length and per-track video details taken from a manifest, each value nullable
 * when absent.
 */
package ca.zenvazo.jasper.player.models

data class ManifestContentMetadata(
    val segmentLengthInSecond: Float?,
    val videoTracks: List<VideoTrack>?
) {
    companion object {
        /**
         * Shared instance with both fields null.
         */
        val notSet: ManifestContentMetadata = ManifestContentMetadata(null, null)
    }
    data class VideoTrack(
        val id: String?,
        val codecs: String?,
        val supplementalCodecs: String?,
        val width: Int?,
        val height: Int?
    )
}
