/*
 * Builds the JSON body for a license server request. It checks and collects ids from the manifest
 * metadata, reads the current access token from AuthTokenHandler, and adds the offline-only fields
 * and the bypass client list. The result is a LicenseServerPayload wrapping a
 * LicenseServerPlaybackContext, encoded with the default Json.
 */
package ca.zenvazo.jasper.api.licenseserver.factory.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.licenseserver.factory.JasperLicenseServerPayloadFactory
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPayload
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackContext
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import kotlinx.serialization.json.Json

internal class LicenseServerPayloadFactoryImpl(
    private val authTokenHandler: AuthTokenHandler
) : JasperLicenseServerPayloadFactory {

    /**
     * The client list is filled only when JasperConfiguration.bypassLicenseServerAuthentication is
     * set; otherwise the field stays null.
     */
    private fun getAuthorizedClients(): List<String>? {
        return if (JasperConfiguration.bypassLicenseServerAuthentication) {
            listOf("jasper-sampleplayer")
        } else {
            null
        }
    }

    override fun createPayload(
        base64Payload: String?,
        manifestMetadata: JasperManifestMetadata,
        contentMetadata: JasperContentMetadata,
        encryptedLocation: String?,
        forOfflineDownload: Boolean
    ): String {
        // The owner name and device id are sent only for offline downloads; for streaming, both
        // stay null.
        val mediaPackagePublicId = if (forOfflineDownload) contentMetadata.ownerName else null
        val deviceId = if (forOfflineDownload) JasperConfiguration.deviceId else null

        // The ids arrive as strings and must parse as Int. For example "42" becomes 42, while
        // "abc" gives null and requireNotNull throws IllegalArgumentException with the given
        // message.
        val contentId = requireNotNull(manifestMetadata.contentId.toIntOrNull()) { "contentId is required" }
        val contentPackageId = requireNotNull(manifestMetadata.contentPackageId.toIntOrNull()) { "contentPackageId is required" }
        val platformId = manifestMetadata.platformInformation.platformId
        val destinationId = requireNotNull(manifestMetadata.destinationId) { "destinationId is required" }
        // The token is read when the payload is built, so each call carries the access token
        // current at that moment.
        val accessToken = authTokenHandler.authTokenDataState.currentValue().accessToken
        // A missing encrypted location is sent as the literal "0".
        val params = encryptedLocation ?: "0"
        val allowedClients = getAuthorizedClients()

        val payloadObject = LicenseServerPayload(
            base64Payload,
            LicenseServerPlaybackContext(
                contentId,
                contentPackageId,
                platformId,
                destinationId,
                params,
                accessToken,
                mediaPackagePublicId,
                deviceId,
                allowedClients
            )
        )
        return Json.encodeToString(LicenseServerPayload.serializer(), payloadObject)
    }
}
