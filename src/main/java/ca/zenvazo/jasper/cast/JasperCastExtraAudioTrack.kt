/*
 * Serializable record of an extra audio track: its language and whether it is described video.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastExtraAudioTrack(
    val language: String,
    val isDescribedVideo: Boolean
)
