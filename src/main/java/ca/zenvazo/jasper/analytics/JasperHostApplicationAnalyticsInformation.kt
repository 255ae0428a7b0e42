package ca.zenvazo.jasper.analytics

/** What the host tells the player's analytics about the person and the page the player is on. */
data class JasperHostApplicationAnalyticsInformation(
    val environment: String? = null,
    val smartId: String? = null,
    val multiplexSessionId: String? = null,
    val userAuthenticationID: String? = null,
    val userAuthenticationStatus: Boolean? = null,
    val userAuthenticationBDU: String? = null,
    val userProfileType: String? = null,
    val userSubscriptionType: String? = null,
    val shelfTrackData: JasperShelfTrackData? = null,
    val pageNameProvider: () -> String? = { null },
    val shelfTrackDataProvider: () -> JasperShelfTrackData? = { shelfTrackData },
)
