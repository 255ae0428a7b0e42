package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/** The brand's settings for closed captions: whether they are offered, can be dragged or styled, and how text tracks are read; each unset field keeps the default its extension gives. */
@Serializable
data class JasperBrandPlayerClosedCaptionsConfiguration(
    val enabled: Boolean? = null,
    val draggable: Boolean? = null,
    val stylable: Boolean? = null,
    val useSegmentedTextTracks: Boolean? = null,
    val useWebVTTForVOD: Boolean? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerClosedCaptionsConfiguration()
    }
}

/** Each field is taken from [other] unless it is null there; a null receiver gives [other]. */
internal fun JasperBrandPlayerClosedCaptionsConfiguration?.mergeWith(other: JasperBrandPlayerClosedCaptionsConfiguration): JasperBrandPlayerClosedCaptionsConfiguration {
    if (this == null) return other
    return JasperBrandPlayerClosedCaptionsConfiguration(
        enabled = other.enabled ?: this.enabled,
        draggable = other.draggable ?: this.draggable,
        stylable = other.stylable ?: this.stylable,
        useSegmentedTextTracks = other.useSegmentedTextTracks ?: this.useSegmentedTextTracks,
        useWebVTTForVOD = other.useWebVTTForVOD ?: this.useWebVTTForVOD,
    )
}
