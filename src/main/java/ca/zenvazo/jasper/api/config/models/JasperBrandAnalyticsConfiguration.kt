/*
 * Serializable analytics settings grouped by vendor. Every property is nullable and defaults to
 * null, so partly filled documents still decode.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandAnalyticsConfiguration(
    val versionEnforcementEnabled: Boolean? = null,
    val braze: JasperBrandBrazeAnalyticsConfiguration? = null,
    val comscore: JasperBrandComscoreAnalyticsConfiguration? = null,
    val mParticle: JasperMParticleAnalyticsConfiguration? = null,
    val welredor: JasperBrandWelredorAnalyticsConfiguration? = null,
    val newRelic: JasperBrandNewRelicAnalyticsConfiguration? = null,
) {
    companion object {
        /**
         * Compile-time constant. The versionEnforcementEnabled property itself still defaults to
         * null, not to this value.
         */
        const val ANALYTICS_VERSION_ENFORCEMENT_ENABLED_DEFAULT = false
    }
}
