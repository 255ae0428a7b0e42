package ca.zenvazo.jasper.common.player

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback
import ca.zenvazo.jasper.common.utils.ErrorHandler
import java.util.UUID

/**
 * Asks the Widevine license server for keys through the license data source (which adds the
 * player's authorization), and the device's provisioning server for provisioning. A failed request
 * reaches the player as its DRM error.
 */
@OptIn(UnstableApi::class)
internal class JasperMediaDrmCallback(
    widevineDrmLicenceServerUrl: String,
    licenseDataSourceFactory: DataSource.Factory,
    mediaDataSourceFactory: DataSource.Factory,
    errorHandler: ErrorHandler,
) : MediaDrmCallback {
    private val licenseCallback = HttpMediaDrmCallback(widevineDrmLicenceServerUrl, licenseDataSourceFactory)
    private val provisioningCallback = HttpMediaDrmCallback(null, mediaDataSourceFactory)

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray =
        provisioningCallback.executeProvisionRequest(uuid, request)

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray =
        licenseCallback.executeKeyRequest(uuid, request)
}
