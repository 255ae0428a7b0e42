package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI

/// Information about Jasper Player
@JasperInternalAPI
data class JasperWelredorPlayerInformation(
    /// The player name
    val name: String?,

    /// The player resolution
    val resolution: String?,

    /// If multiplexing is enabled
    val multiplex: Boolean?
)
