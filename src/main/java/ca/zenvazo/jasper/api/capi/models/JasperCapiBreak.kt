/*
 * Decodes a break entry whose type, start and end may each be absent, and turns it into a
 * JasperBreak only when all three exist.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperCapiBreak(
    @SerialName("BreakType")
    val breakType: Type? = null,
    @SerialName("BreakTimes")
    val breakTimes: CapiBreakTimes? = null
) {

    fun toJasperBreak(): JasperBreak? {
        val breakStart = breakTimes?.start
        val breakEnd = breakTimes?.end

        // A missing BreakTimes object or any missing field yields null, so callers can drop
        // incomplete entries.
        return if (breakType != null && breakStart != null && breakEnd != null) {
            JasperBreak(breakType, breakStart, breakEnd)
        } else {
            null
        }
    }

    @Serializable
    enum class Type {
        Intro,
        Recap
    }

    @Serializable
    data class CapiBreakTimes(
        @SerialName("Start")
        val start: Long? = null,

        @SerialName("End")
        val end: Long? = null
    )
}
