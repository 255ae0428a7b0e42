package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI

/// Information about the current product
@JasperInternalAPI
data class JasperWelredorProductInformation(
    /// The platform of the current device
    val platform: String?,

    /// The brand of the current app
    val brand: String?,

    /// The environment in which Welredor is currently running
    val environment: String?
)
