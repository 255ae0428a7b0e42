package ca.zenvazo.jasper.player.models.tracks

/**
 * Base interface for all audio tracks.
 * Provides common properties for audio track configuration.
 *
 * @property language The language of the audio track.
 * @property isDescribedVideo Indicates whether the audio track is a described video.
 * @property isSurroundSound Indicates whether the audio track is in a surround sound format.
 */
interface BaseAudioTrack {
    /**
     * The language of the audio track.
     */
    val language: String

    /**
     * Indicates whether the audio track is a described video.
     */
    val isDescribedVideo: Boolean

    /**
     * Indicates whether the audio track is in a surround sound format.
     */
    val isSurroundSound: Boolean
}
