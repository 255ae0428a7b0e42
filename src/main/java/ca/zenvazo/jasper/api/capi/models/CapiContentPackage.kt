package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A playable package of a content: one language of it, with its duration, constraints and breaks. */
@Serializable
data class CapiContentPackage(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String? = null,
    @SerialName("Desc") val description: String? = null,
    @SerialName("Duration") val durationInSeconds: Float? = null,
    @SerialName("Constraints") val constraints: CapiConstraints? = null,
    @SerialName("Language") val language: String = "EN",
    @SerialName("ManifestHost") val manifestHost: String? = null,
    @SerialName("UpNextOffset") val upNextOffsetInSeconds: Int? = null,
    @SerialName("Breaks") val breaks: List<CapiBreak>? = null,
    @SerialName("ScheduleStartDateTime") val scheduleStartDateTime: String? = null,
    @SerialName("ScheduleEndDateTime") val scheduleEndDateTime: String? = null,
) {
    // Each value must match the @SerialName of its property.
    enum class Fields(override val value: String) : JasperIncludeFields {
        DESC("Desc"),
        DURATION("Duration"),
        CONSTRAINTS("Constraints"),
        LANGUAGE("Language"),
        MANIFEST_HOST("ManifestHost"),
        UP_NEXT_OFFSET("UpNextOffset"),
        BREAKS("Breaks"),
    }
}
