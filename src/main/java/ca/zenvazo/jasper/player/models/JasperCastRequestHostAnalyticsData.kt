/*
 * A serializable payload carrying an optional marketing ID for cast request analytics.
 */
package ca.zenvazo.jasper.player.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperCastRequestHostAnalyticsData(
    val adobeMarketingID: String? = null
)
