package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

interface VideoTrackUseCase {
    fun processVideoTrack(
        inputVideoTrack: Publisher<JasperPlayerTrack.Video>,
        manifestUrl: Publisher<JasperOptional<String>>,
        supportedHDRFormat: JasperSupportedHDRFormat
    ): Publisher<JasperPlayerTrack.Video>
}
