/*
 * Adjusts the colour resolution of a stream of video tracks to what the device can display. On
 * web, processVideoTrack may fetch manifest metadata for each manifest URL and relabel HDR10
 * tracks as Dolby Vision when that manifest lists a Dolby Vision track; on other platforms the
 * input passes straight through. Every emitted track then goes through resolveColorResolution,
 * which steps unsupported formats down.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.ManifestContentMetadataUseCase
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.ManifestContentMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperColorResolution
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.usecase.VideoTrackUseCase
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.scan
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class VideoTrackUseCaseImpl(
    val platform: JasperPlatform,
    val metadataUseCase: ManifestContentMetadataUseCase
) : VideoTrackUseCase {

    /**
     * True when the supplemental codecs of at least one manifest video track map to Dolby Vision;
     * a null track list yields false.
     */
    private fun hasDolbyVisionTrack(metadata: ManifestContentMetadata): Boolean =
        metadata.videoTracks?.any {
            JasperColorResolution.fromCodec(it.supplementalCodecs) == JasperColorResolution.DOLBY_VISION
        } ?: false

    /**
     * Steps a format down to the best one the device supports. For example, Dolby Vision on a
     * device that supports only HDR10 becomes HDR10, and with neither supported it becomes SDR.
     */
    private fun resolveColorResolution(
        colorResolution: JasperColorResolution,
        supportedHDRFormat: JasperSupportedHDRFormat
    ): JasperColorResolution =
        when (colorResolution) {
            JasperColorResolution.SDR -> JasperColorResolution.SDR
            JasperColorResolution.HDR10 -> if (supportedHDRFormat.isHDR10Supported) JasperColorResolution.HDR10 else JasperColorResolution.SDR
            JasperColorResolution.DOLBY_VISION -> when {
                supportedHDRFormat.isDolbyVisionSupported -> JasperColorResolution.DOLBY_VISION
                supportedHDRFormat.isHDR10Supported -> JasperColorResolution.HDR10
                else -> JasperColorResolution.SDR
            }
        }

    override fun processVideoTrack(
        inputVideoTrack: Publisher<JasperPlayerTrack.Video>,
        manifestUrl: Publisher<JasperOptional<String>>,
        supportedHDRFormat: JasperSupportedHDRFormat
    ): Publisher<JasperPlayerTrack.Video> {
        // On web, HDR10 tracks are promoted to Dolby Vision when the manifest declares a Dolby Vision track
        val dolbyVisionAdjustedTrack = if (platform.isWeb(true)) {
            // A new manifest URL cancels the work for the previous one through switchMap, and
            // repeats of the same URL are ignored. The scan sets a flag once any track is HDR10
            // while Dolby Vision is supported, and later tracks cannot clear it, so after
            // distinctUntilChanged the inner stream sees at most false and then true.
            manifestUrl
                .distinctUntilChanged()
                .switchMap { (manifestUrlValue) ->
                    inputVideoTrack
                        .scan(JasperOptional<Boolean>()) { acc, track ->
                            JasperOptional(acc.value ?: false || (track.colorResolution == JasperColorResolution.HDR10 && supportedHDRFormat.isDolbyVisionSupported))
                        }
                        .filterNotNull { it.value }
                        .distinctUntilChanged()
                        .switchMap { isExpectingDVManifest ->
                            if (isExpectingDVManifest && manifestUrlValue != null) {
                                // Metadata is requested only when that flag is true and the URL
                                // value is present; otherwise tracks pass through unchanged.
                                metadataUseCase.getManifestContentMetadata(
                                    manifestUrlValue,
                                    ManifestContentMetadataUseCase.Parameters(
                                        segmentLength = true
                                    )
                                ).switchMap { metadata ->
                                    val hasDolbyVisionTrack = hasDolbyVisionTrack(metadata)
                                    // Tracks are re-read from inputVideoTrack once the metadata
                                    // arrives, so every later track is checked against the same
                                    // metadata result.
                                    inputVideoTrack.map {
                                        if (it.colorResolution == JasperColorResolution.HDR10 && hasDolbyVisionTrack) {
                                            it.copy(colorResolution = JasperColorResolution.DOLBY_VISION)
                                        } else {
                                            it
                                        }
                                    }
                                }
                            } else {
                                inputVideoTrack
                            }
                        }
                }
        } else {
            inputVideoTrack
        }
        // This runs on every platform after the web promotion, and a null colour resolution stays
        // null. A track promoted to Dolby Vision only got there because Dolby Vision is supported,
        // so it keeps Dolby Vision here.
        return dolbyVisionAdjustedTrack.map {
            it.copy(
                colorResolution = it.colorResolution?.let { resolution ->
                    resolveColorResolution(resolution, supportedHDRFormat)
                }
            )
        }
    }
}
