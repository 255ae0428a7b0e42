/*
 * Holds the serializable settings a player is built from: a destination code and brand, with
 * playback language defaulting to EN and brand configuration environment to PRODUCTION.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import kotlinx.serialization.Serializable

@Serializable
data class JasperPlayerConfiguration(
    val destinationCode: String,
    val brand: JasperBrand,
    val playbackLanguage: JasperLanguage = JasperLanguage.EN,
    val brandConfigurationEnvironment: JasperBrandConfigurationEnvironment = JasperBrandConfigurationEnvironment.PRODUCTION
)
