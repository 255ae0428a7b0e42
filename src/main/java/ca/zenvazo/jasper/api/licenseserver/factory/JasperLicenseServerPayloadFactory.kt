/*
 * Declares how the license server request body is built from a base64 payload plus the manifest
 * and content metadata; by default there is no encrypted location and the request is not for
 * offline download.
 */
package ca.zenvazo.jasper.api.licenseserver.factory

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata

@JasperInternalAPI(reason = "Shared between modules")
interface JasperLicenseServerPayloadFactory {
    fun createPayload(base64Payload: String?, manifestMetadata: JasperManifestMetadata, contentMetadata: JasperContentMetadata, encryptedLocation: String? = null, forOfflineDownload: Boolean = false): String
}
