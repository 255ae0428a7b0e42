/*
 * Holds one media entry decoded from JSON with capitalised keys such as "Id" and "Type". The plain
 * properties in the class body are computed once when the object is built, from the raw
 * constructor fields. A missing or unmatched Type falls back to LINEAR through mediaType, and both
 * flags read from that fallback value.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class JasperCapiMedia(
    /**
     * The resource content ID
     */
    @SerialName("Id") val id: String? = null,

    /**
     * raw media name
     */
    @SerialName("Name") private val mediaName: String? = null,

    /**
     * Associated media images
     */
    @SerialName("Images") val images: List<JasperCapiImage> = emptyList(),

    /**
     * The media type
     */
    @SerialName("Type")
    @Serializable(with = JasperCapiMediaTypeSerializer::class)
    val type: Type? = null
) {
    /**
     * A null type, including one the serializer could not match, counts as LINEAR, so isLinear is
     * true for such entries.
     */
    val mediaType: Type = type ?: Type.LINEAR

    val isSeries: Boolean = mediaType == Type.SERIES
    val isLinear: Boolean = mediaType == Type.LINEAR

    val name: String? = mediaName?.trim()

    /**
     * Supported media types.
     */
    enum class Type(val value: String) {
        LINEAR("linear"),
        CAMPAIGN("campaign"),
        MOVIE("movie"),
        MUSIC("music"),
        NEWS("news"),
        SERIES("series"),
        SPECIAL("special"),
        SPORTS("sports");

        companion object {
            /**
             * Only the input is lowercased before comparing, so "Series" and "SERIES" both give
             * SERIES, while null or an unknown string yields null.
             */
            fun fromTypeValue(typeValue: String?): Type? =
                typeValue?.let { value -> values().find { it.value == value.lowercase() } }
        }
    }
}
