package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The [Serializable] class represents the brand-specific configurations related to Flexmon.
 *
 * @property licenseServerBrandApiConfiguration The brand-specific configurations related to License Server API.
 * @property rteBrandApiConfiguration The brand-specific configurations related to RTE API.
 */
@Serializable
data class JasperFlexmonBrandApiConfiguration(
    @SerialName("licenseServer")
    val licenseServerBrandApiConfiguration: JasperLicenseServerBrandApiConfiguration? = null,

    @SerialName("rte")
    val rteBrandApiConfiguration: JasperRteBrandApiConfiguration? = null
)
