/*
 * Holds optional DRM license server and manifest URLs; a null field leaves the merged value
 * unchanged.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperLicenseServerBrandApiConfiguration(
    val drmLicenseServerUrl: String? = null,
    val manifestUrl: String? = null,
)
