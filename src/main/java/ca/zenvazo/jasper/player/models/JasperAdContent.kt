/*
 * Describes one ad within a break. noAd is a shared placeholder with zero length and the UNKNOWN
 * type.
 */
package ca.zenvazo.jasper.player.models

data class JasperAdContent(
    val id: String,
    val durationInMs: Long,
    val adBreakOwnerType: JasperAdBreakType,
    val positionInAdBreak: Int,
    val title: String? = null,
    val advertiserName: String? = null
) {
    companion object {
        val noAd = JasperAdContent("", 0, JasperAdBreakType.UNKNOWN, 0)
    }
}
