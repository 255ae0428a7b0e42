/*
 * Declares how playback metadata is built, first for the content and then for its manifest, with
 * online and offline variants. The online builders return publishers of DataState.
 * buildManifestMetadata and getManifestUrlData take the content metadata publisher as input, so
 * manifest work depends on content metadata. The offline variants return values directly.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerClosedCaptionsConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

interface MetadataUseCase {
    /**
     * location defaults to null but comes before the required playbackSessionContext, so a caller
     * that omits it must pass later arguments by name.
     */
    fun buildContentMetadata(
        contentId: String,
        playbackLanguage: String,
        multiLanguageEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        location: JasperLocation? = null,
        playbackSessionContext: JasperPlaybackSessionContext,
    ): Publisher<DataState<JasperContentMetadata, Throwable>>

    /**
     * accessToken is a function rather than a value, so the token can be read when needed instead
     * of fixed at call time. forOfflineDownload defaults to false and sits before the required
     * playerId, so the same named-argument rule applies. isUserHDREnabled defaults to true.
     */
    fun buildManifestMetadata(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        encryptedLocation: String?,
        accessToken: () -> String?,
        useWebVTTClosedCaptionsForVOD: Boolean,
        isDescribedVideoEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        forOfflineDownload: Boolean = false,
        playerId: String,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        backendConfiguration: JasperBackendConfiguration,
        isInitiallyAirplayStreaming: Boolean,
        isUserHDREnabled: Boolean = true,
    ): Publisher<DataState<JasperManifestMetadata, Throwable>>

    /**
     * Synchronous, unlike the online builder, and takes only the Offline variant of the playback
     * request.
     */
    fun buildOfflineContentMetadata(
        playbackRequest: JasperPlaybackRequest.Offline,
        backendConfiguration: JasperBackendConfiguration,
    ): JasperContentMetadata

    fun buildOfflineManifestMetadata(
        contentId: String,
        destination: String,
        language: String,
        backendConfiguration: JasperBackendConfiguration,
    ): JasperManifestMetadata

    /**
     * Shares most parameters with buildManifestMetadata but has no token, described-video flag or
     * backend configuration. Here forOfflineDownload is required, and the result resolves once
     * through a Promise.
     */
    fun getManifestUrlData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        encryptedLocation: String?,
        useWebVTTClosedCaptionsForVOD: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        forOfflineDownload: Boolean,
        playerId: String,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        isInitiallyAirplayStreaming: Boolean,
        isUserHDREnabled: Boolean = true,
    ): Promise<JasperManifestUrlData>

    /**
     * Derives a WebVTT validation state stream from the manifest metadata stream; the captions
     * configuration is optional.
     */
    fun getManifestWebVTTValidationState(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        closedCaptionsConfiguration: JasperBrandPlayerClosedCaptionsConfiguration?,
    ): Publisher<JasperManifestWebVTTValidationState>
}
