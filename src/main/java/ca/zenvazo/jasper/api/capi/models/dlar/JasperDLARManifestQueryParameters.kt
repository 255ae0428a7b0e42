package ca.zenvazo.jasper.api.capi.models.dlar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The dynamic live ad replacement parameters of a live stream's manifest request: the player, the
 * session and the viewer the ad server targets. A null value is left out of the request.
 */
@Serializable
data class JasperDLARManifestQueryParameters(
    @SerialName("prof") val playerProfile: String? = null,
    @SerialName("csid") val csid: String? = null,
    @SerialName("caid") val contentId: String? = null,
    @SerialName("pvrn") val playerId: String? = null,
    @SerialName("vprn") val sessionId: String? = null,
    @SerialName("puid") val persistentUserId: String? = null,
    @SerialName("lmt") val limitAdTrackingEnabled: String? = null,
    @SerialName("atts") val appTrackingAuthnStatus: String? = null,
    @SerialName("cp") val continuousPlayEnabled: String? = null,
    @SerialName("vw") val width: String? = null,
    @SerialName("vh") val height: String? = null,
    @SerialName("did") val deviceId: String? = null,
    @SerialName("cohorts") val welredorCohorts: String? = null,
) {
    /** The parameters as query keys and values, without the null ones. */
    fun asMap(): Map<String, String> = listOfNotNull(
        playerProfile?.let { "prof" to it },
        csid?.let { "csid" to it },
        contentId?.let { "caid" to it },
        playerId?.let { "pvrn" to it },
        sessionId?.let { "vprn" to it },
        persistentUserId?.let { "puid" to it },
        limitAdTrackingEnabled?.let { "lmt" to it },
        appTrackingAuthnStatus?.let { "atts" to it },
        continuousPlayEnabled?.let { "cp" to it },
        width?.let { "vw" to it },
        height?.let { "vh" to it },
        deviceId?.let { "did" to it },
        welredorCohorts?.let { "cohorts" to it },
    ).toMap()
}
