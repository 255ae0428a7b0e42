package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * A data class representing network related restrictions
 *
 * @property bitrate The maximum bitrate the app will attempt to use
 */
@Serializable
data class JasperBrandPerformanceRestrictionsGroup(
    val bitrate: JasperBrandPerformanceRestrictionsBitrate? = null
) {
    /**
     * All fields stay null, so merging onto this yields only the other side's values.
     */
    companion object {
        val DEFAULT = JasperBrandPerformanceRestrictionsGroup()
    }
}
