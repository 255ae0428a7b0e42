/*
 * Builds Widevine DRM session managers for two cases: playback from a stored offline key set, and
 * online playback that fetches licences over the network. The offline manager uses the framework
 * MediaDrm provider with a callback that answers every key and provisioning request with an empty
 * array. It depends on the key set given through setMode. The online manager uses a
 * JasperMediaDrmCallback built from the data source's licence and HTTP factories and the error
 * handler. It adds the data source's MediaDrm provider for the requested level and a custom
 * load-error policy, and allows multiple sessions.
 */
package ca.zenvazo.jasper.common

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import ca.zenvazo.jasper.common.player.JasperDRMLoadErrorHandlingPolicy
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.player.JasperMediaDrmCallback
import ca.zenvazo.jasper.common.player.PlayerDataSource
import ca.zenvazo.jasper.common.utils.ErrorHandler
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import java.util.UUID

@OptIn(UnstableApi::class)
internal object AndroidDrmSessionManagerFactory {

    fun createOfflineDrmSessionManager(keySetId: ByteArray?): DefaultDrmSessionManager {
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(object : MediaDrmCallback {
                override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
                    return byteArrayOf()
                }

                override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
                    return byteArrayOf()
                }
            })
            .apply {
                // MODE_PLAYBACK with a keySetId makes sessions use the stored offline keys.
                // setMode returns nothing, so apply is used to still return the built manager.
                this.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, keySetId)
            }
    }

    fun createOnlineDrmSessionManager(
        widevineDrmLicenceServerUrl: String?,
        dataSource: PlayerDataSource,
        errorHandler: ErrorHandler,
        drmLevel: JasperDrmLevel?,
    ): DefaultDrmSessionManager {
        JasperLogger.instance.d("AndroidDrmSessionManagerFactory", "DRM Licence URL: $widevineDrmLicenceServerUrl")

        // A null licence URL is turned into an empty string here rather than raising an error.
        val drmCallback = JasperMediaDrmCallback(
            widevineDrmLicenceServerUrl = widevineDrmLicenceServerUrl ?: "",
            licenseDataSourceFactory = dataSource.buildDrmLicenseDataSourceFactory(),
            mediaDataSourceFactory = dataSource.buildHttpDataSourceFactory(),
            errorHandler = errorHandler
        )

        // The forced security level is only logged here; drmLevel itself goes on to
        // createMediaDrmProvider below.
        drmLevel?.securityLevel?.let { forcedDrm ->
            JasperLogger.instance.d("AndroidDrmSessionManagerFactory", "Forced DRM: $forcedDrm")
        }

        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, dataSource.createMediaDrmProvider(drmLevel))
            .setLoadErrorHandlingPolicy(JasperDRMLoadErrorHandlingPolicy())
            .setMultiSession(true)
            .build(drmCallback)
    }
}
