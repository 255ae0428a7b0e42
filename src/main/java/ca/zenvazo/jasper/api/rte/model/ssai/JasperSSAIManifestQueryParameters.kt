package ca.zenvazo.jasper.api.rte.model.ssai

/**
 * The server-side ad parameters of a video on demand's manifest request: the player, the session,
 * the viewer's consent and the open measurement partner the ad server targets. A null value is
 * left out of the request.
 */
data class JasperSSAIManifestQueryParameters(
    val playerProfile: String?,
    val csid: String?,
    val contentPackageId: String?,
    val playerId: String?,
    val sessionId: String?,
    val persistentUserId: String?,
    val limitAdTrackingEnabled: String?,
    val appTrackingAuthnStatus: String?,
    val continuousPlayEnabled: String?,
    val width: String?,
    val height: String?,
    val deviceId: String?,
    val welredorCohorts: String?,
    val personalizationConsent: String?,
    val analyticsConsent: String?,
    val advertisingConsent: String?,
    val geolocationConsent: String?,
    val openMeasurementApiFramework: String?,
    val openMeasurementPartner: String?,
) {
    /** The parameters as query keys and values, without the null ones. */
    fun asMap(): Map<String, String> = listOfNotNull(
        playerProfile?.let { "ssai.prof" to it },
        csid?.let { "ssai.csid" to it },
        contentPackageId?.let { "ssai.caid" to it },
        playerId?.let { "ssai.pvrn" to it },
        sessionId?.let { "ssai.vprn" to it },
        persistentUserId?.let { "ssai.puid" to it },
        limitAdTrackingEnabled?.let { "ssai.lmt" to it },
        appTrackingAuthnStatus?.let { "ssai.atts" to it },
        continuousPlayEnabled?.let { "ssai.cp" to it },
        width?.let { "ssai.vw" to it },
        height?.let { "ssai.vh" to it },
        deviceId?.let { "ssai.did" to it },
        welredorCohorts?.let { "ssai.cohorts" to it },
        personalizationConsent?.let { "ssai.personalization" to it },
        analyticsConsent?.let { "ssai.analytics" to it },
        advertisingConsent?.let { "ssai.advertising" to it },
        geolocationConsent?.let { "ssai.geolocation" to it },
        openMeasurementApiFramework?.let { "ssai.omidapi" to it },
        openMeasurementPartner?.let { "ssai.omidpartner" to it },
    ).toMap()
}
