/*
 * Serializable player restrictions with optional live and VOD groups, which a merge overlays group
 * by group.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerPerformanceRestrictionsConfiguration(
    val live: JasperBrandPerformanceRestrictionsGroup? = null,
    val vod: JasperBrandPerformanceRestrictionsGroup? = null,
) {
    companion object {
        /**
         * Both groups null.
         */
        val DEFAULT = JasperBrandPlayerPerformanceRestrictionsConfiguration()
    }
}
