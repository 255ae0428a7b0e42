package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI

/// Information about a user
@JasperInternalAPI
data class JasperWelredorUserInformation(
    /// The user's ID, if available
    val authenticationID: String?,

    /// The user's BDU
    val authenticationBDU: String?,

    /// The user's authentication status
    val authenticationStatus: String?,

    /// The profile type
    val profileType: String?,

    /// The user's subscription type
    val subscriptionType: String?,

    /// The language of the interface used by the user
    val uiLanguage: String?,

    /// The language to use for the user's playback
    val playbackLanguage: String?
)
