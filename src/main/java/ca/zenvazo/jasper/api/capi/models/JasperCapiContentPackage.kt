package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A playable package of a content: one language of it, with its duration and breaks. */
@Serializable
data class JasperCapiContentPackage(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String? = null,
    @SerialName("Duration") val durationInSeconds: Float? = null,
    @SerialName("Language") val language: String = "EN",
    @SerialName("ManifestHost") val manifestHost: String? = null,
    @SerialName("UpNextOffset") val upNextOffsetInSeconds: Int? = null,
    @SerialName("Breaks") val breaks: List<JasperCapiBreak>? = null,
) {
    // Each value must match the @SerialName of its property.
    enum class Fields(override val value: String) : JasperIncludeFields {
        DURATION("Duration"),
        LANGUAGE("Language"),
        MANIFEST_HOST("ManifestHost"),
        UP_NEXT_OFFSET("UpNextOffset"),
        BREAKS("Breaks"),
    }
}
