/*
 * Models a serializable cast content item whose top-level fields all default to null, so missing
 * JSON keys decode without failing.
 */
package ca.zenvazo.jasper.cast

import kotlinx.serialization.Serializable

@Serializable
data class CastContentItemJsonResponse(
    val contentId: Int? = null,
    val language: Language? = null,
    val destinationCode: String? = null,
    val metadata: Metadata? = null
) {
    /**
     * Both language codes fall back to "en" when absent from the input.
     */
    @Serializable
    data class Language(
        val ui: String = "en",
        val playback: String = "en"
    )

    @Serializable
    data class Metadata(
        val title: String = "",
        val seriesTitle: String? = null,
        val season: String? = null,
        val episode: String? = null
    )
}
