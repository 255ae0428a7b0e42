/*
 * Describes which backend the player uses as a sealed set of three configurations. Each carries a
 * brand and an environment, defaulting to PRODUCTION, and reports a fixed API data source.
 * Destination fields are filled only by the variants that declare them. The extension at the end
 * groups the two Flexmon-secured variants, so the license server follows from the configuration
 * type alone.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource

import kotlinx.serialization.Serializable

@Serializable
sealed class JasperBackendConfiguration(
    open val destinationCode: String = "",
    open val destinationId: String = "",
    open val brand: JasperBrand,
    open val brandConfigurationEnvironment: JasperBrandConfigurationEnvironment,
) {

    /**
     * Each subclass returns a constant here rather than storing it, so the data source cannot
     * disagree with the variant.
     */
    abstract val apiDataSource: JasperApiDataSource

    data class CAPI(
        override val destinationCode: String,
        override val brand: JasperBrand,
        override val brandConfigurationEnvironment: JasperBrandConfigurationEnvironment = JasperBrandConfigurationEnvironment.PRODUCTION
    ) : JasperBackendConfiguration(
        destinationCode = destinationCode,
        brand = brand,
        brandConfigurationEnvironment = brandConfigurationEnvironment
    ) {
        override val apiDataSource: JasperApiDataSource
            get() = JasperApiDataSource.CAPI
    }

    data class CapiWithFlexmonSecurity(
        override val destinationCode: String,
        override val destinationId: String,
        override val brand: JasperBrand,
        override val brandConfigurationEnvironment: JasperBrandConfigurationEnvironment = JasperBrandConfigurationEnvironment.PRODUCTION
    ) : JasperBackendConfiguration(
        destinationCode = destinationCode,
        destinationId = destinationId,
        brand = brand,
        brandConfigurationEnvironment = brandConfigurationEnvironment
    ) {
        override val apiDataSource: JasperApiDataSource
            get() = JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY
    }

    data class Flexmon(
        override val brand: JasperBrand,
        override val brandConfigurationEnvironment: JasperBrandConfigurationEnvironment = JasperBrandConfigurationEnvironment.PRODUCTION
    ) : JasperBackendConfiguration(
        brand = brand,
        brandConfigurationEnvironment = brandConfigurationEnvironment
    ) {
        override val apiDataSource: JasperApiDataSource
            get() = JasperApiDataSource.FLEXMON
    }
}

/**
 * Returns true for Flexmon and CapiWithFlexmonSecurity and false for CAPI; a new subclass yields
 * false unless it is added to this check.
 */
fun JasperBackendConfiguration.shouldUseFlexmonLicenseServer(): Boolean =
    this is JasperBackendConfiguration.Flexmon || this is JasperBackendConfiguration.CapiWithFlexmonSecurity
