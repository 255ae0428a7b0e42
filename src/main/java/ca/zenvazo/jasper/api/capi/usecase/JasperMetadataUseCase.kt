/*
 * Declares how player metadata is obtained and checked. Manifest verification answers once through
 * a Promise, and metadata building streams a DataState. An offline builder returns its result
 * synchronously. A WebVTT validation state comes from a stream of manifest metadata.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerClosedCaptionsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.player.models.JasperCapiContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface JasperMetadataUseCase {
    /**
     * Resolves to a JasperVerifyManifestResponse; JasperVerifyManifestResponse.SUCCESS is the
     * ready-made value with code "200".
     */
    fun verifyManifest(manifestMetadata: JasperManifestMetadata): Promise<JasperVerifyManifestResponse>

    /**
     * Only content id, language, the multi-language flag and HDR format are required; location,
     * token and brand configuration default to null, and forOfflineDownload defaults to false.
     */
    fun buildMetadata(
        contentId: String,
        playbackLanguage: JasperLanguage,
        multiLanguageEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        location: JasperLocation? = null,
        accessToken: String? = null,
        brandPlayerConfiguration: JasperBrandPlayerConfiguration? = null,
        forOfflineDownload: Boolean = false
    ): Publisher<DataState<JasperCapiContentMetadata, Throwable>>

    /**
     * Returns the metadata directly rather than through a Publisher, and accepts only the Offline
     * playback request type.
     */
    fun buildOfflineMetadata(playbackRequest: JasperPlaybackRequest.Offline, playerConfiguration: JasperPlayerConfiguration): JasperCapiContentMetadata

    /**
     * The closed captions configuration may be null.
     */
    fun getManifestWebVTTValidationState(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        closedCaptionsConfiguration: JasperBrandPlayerClosedCaptionsConfiguration?
    ): Publisher<JasperManifestWebVTTValidationState>
}
