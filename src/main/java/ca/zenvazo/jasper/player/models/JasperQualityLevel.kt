/*
 * Describes one video quality level; every field is optional and nullable.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperQualityLevel(
    val trackId: String? = null,
    val bandwidth: Int? = null,
    val resolution: Int? = null,
    val quality: JasperVideoQuality? = null,
) {
    @JasperInternalAPI
    companion object {
        /**
         * AUTO has every field null, so any all-null level equals it.
         */
        @JasperInternalAPI
        val AUTO: JasperQualityLevel = JasperQualityLevel()
    }
}
