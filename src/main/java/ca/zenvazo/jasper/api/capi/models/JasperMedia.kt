package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperMedia(

    @SerialName("Id")
    val id: String? = null,

    @SerialName("Name")
    private val mediaName: String? = null,

    @SerialName("Images")
    val images: List<JasperCapiImage> = emptyList(),

    @SerialName("Type")
    @Serializable(with = JasperMediaTypeSerializer::class)
    val type: Type? = null

) {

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

            fun fromTypeValue(typeValue: String?): Type? {
                return typeValue?.let {
                    // Only the input is lowercased, and every value is lowercase, so matching
                    // ignores case; an unknown string gives null.
                    values().find { it.value == typeValue.lowercase() }
                }
            }

        }

    }

    /**
     * Redefine the nullable media type property to,
     * by default, return linear.
     *
     * @property mediaType The accessible media type of the JasperMedia.
     */
    val mediaType: Type = type ?: Type.LINEAR

    /**
     * A missing or unrecognised Type falls back to LINEAR through mediaType, so isLinear is then
     * true and isSeries false.
     */
    val isSeries: Boolean = mediaType == Type.SERIES

    val isLinear: Boolean = mediaType == Type.LINEAR

    /**
     * The media name accessible directly as a property.
     *
     * @property name The media name.
     */
    val name = mediaName?.trim()

}
