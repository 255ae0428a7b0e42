/*
 * Holds a break as its type plus start and end values.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBreak(
    val type: JasperCapiBreak.Type,
    val start: Long,
    val end: Long
) {
    /**
     * Data class equality compares all fields, so any Intro break with zero start and end equals
     * inactive.
     */
    companion object {
        /**
         * Indicates that there is currently no break active.
         */
        val inactive = JasperBreak(
            type = JasperCapiBreak.Type.Intro,
            start = 0L,
            end = 0L
        )
    }
}
