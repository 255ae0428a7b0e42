package ca.zenvazo.jasper.api.config.models

/**
 * Extension function that allows us to merge any [JasperLicenseServerBrandApiConfiguration] object with another.
 * More often than not, a general configuration will be available and we just need to override the properties we need.
 *
 * @param other object either containing only properties with non-null value or containing new values for properties that need to be changes.
 *
 * @return an updated instance of [JasperLicenseServerBrandApiConfiguration] with values from the [other] parameter.
 */
fun JasperLicenseServerBrandApiConfiguration?.mergeWith(other: JasperLicenseServerBrandApiConfiguration): JasperLicenseServerBrandApiConfiguration =
    this?.let {
        // Each field takes the value from other unless it is null. A null never clears an existing
        // URL: merging manifestUrl "a" with null keeps "a". A null receiver returns other
        // unchanged.
        JasperLicenseServerBrandApiConfiguration(
            manifestUrl = other.manifestUrl ?: it.manifestUrl,
            drmLicenseServerUrl = other.drmLicenseServerUrl ?: it.drmLicenseServerUrl
        )
    } ?: other
