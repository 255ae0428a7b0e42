package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A skippable part of a content package (intro, recap, credits), with its times in seconds. */
@Serializable
data class CapiBreak(
    @SerialName("BreakType") val breakType: String? = null,
    @SerialName("BreakTimes") val breakTimes: CapiBreakTimes? = null,
) {
    @Serializable
    data class CapiBreakTimes(
        @SerialName("Start") val start: Long? = null,
        @SerialName("End") val end: Long? = null,
    )
}
