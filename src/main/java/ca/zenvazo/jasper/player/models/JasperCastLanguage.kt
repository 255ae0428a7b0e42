package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

/**
 * Jasper Cast Language contains language settings as [String] values
 *
 * @param ui language of the user interface
 * @param playback language of the playback
 */
@Serializable
@JasperInternalAPI
data class JasperCastLanguage(
    val ui: String,
    val playback: String
)
