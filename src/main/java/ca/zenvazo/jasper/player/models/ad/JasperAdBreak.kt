/*
 * Describes an ad break by position, type and optional duration in milliseconds; the secondary
 * constructor parses a type string, and noAd is a zero-position UNKNOWN placeholder.
 */
package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.player.models.JasperAdBreakType

data class JasperAdBreak(
    val timestampInMilliseconds: Long,
    val type: JasperAdBreakType,
    val durationInMilliseconds: Long? = null,
) {
    constructor(timestampInMilliseconds: Long, type: String) : this(
        timestampInMilliseconds = timestampInMilliseconds,
        type = JasperAdBreakType.parse(type),
    )

    companion object {
        val noAd = JasperAdBreak(
            timestampInMilliseconds = 0,
            type = JasperAdBreakType.UNKNOWN,
        )
    }
}
