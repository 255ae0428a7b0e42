package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandAdvertisingPauseAdConfiguration(
    val enabledForLive: Boolean? = null,
    val enabledForVOD: Boolean? = null,
    val width: Int? = null,
    val height: Int? = null,
    val adUnitOverride: String? = null,
    val minimumWidthThreshold: Int? = null,
) {
    companion object {
        val DEFAULT = JasperBrandAdvertisingPauseAdConfiguration()
    }
}
