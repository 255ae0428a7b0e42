package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI

/// Information about a tracked media
@JasperInternalAPI
data class JasperWelredorMediaInformation(
    /// The type of the media
    val type: String?,

    /// The destination code of the media
    val destinationCode: String?,

    /// The length of the media
    val length: Int?,

    /// The name of the media
    val name: String?
)
