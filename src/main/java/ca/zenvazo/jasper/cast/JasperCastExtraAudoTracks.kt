package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastExtraAudoTracks(
    val extraAudioTracks: List<JasperCastExtraAudioTrack>
) {
    @JasperInternalAPI
    companion object {
        /**
         * JSON text whose single field, extraTracksStatus, is true.
         */
        const val FAKE_ML_STATUS_REQUEST = "{\"extraTracksStatus\": true}"

        /**
         * Decodes the JSON and returns the described-video tracks again as plain copies, placed
         * first, followed by every decoded track unchanged; example: decoded [fr described, en]
         * gives [fr plain, fr described, en]. The copies keep only language. A null decode result
         * or missing list gives an empty list.
         */
        fun deserialize(from: String): List<JasperCastExtraAudioTrack> {
            return JasperHttpConfigurationUtils
                .decodeFromString(serializer(), from)
                ?.extraAudioTracks
                ?.let { tracks ->
                    tracks
                        .filter { it.isDescribedVideo } // keep only the described video tracks
                        .map { JasperCastExtraAudioTrack(it.language, isDescribedVideo = false) } // copy them as non described video tracks
                        .plus(tracks)
                } ?: emptyList()
        }
    }
}
