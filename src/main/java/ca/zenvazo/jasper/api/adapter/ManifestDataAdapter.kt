/*
 * Declares the contract for turning playback settings into manifest URL data and for downloading
 * WebVTT and content manifests as raw text.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat

import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

interface ManifestDataAdapter {
    /**
     * Unlike the two fetch methods, results arrive through a reactive-streams Publisher, so
     * callers subscribe rather than await a single Promise.
     */
    fun getManifestUrlData(request: GetManifestUrlDataRequest): Publisher<JasperManifestUrlData>
    fun fetchWebVTTManifest(manifestUrl: String): Promise<String>
    /**
     * Takes a manifest URL and resolves the Promise with that manifest's text as a plain String.
     */
    fun fetchContentManifest(manifestUrl: String): Promise<String>

    /**
     * Requests compare by value, and the last three parameters may be omitted: both
     * query-parameter objects then default to null and isUserHDREnabled to true.
     */
    data class GetManifestUrlDataRequest(
        val contentMetadata: JasperContentMetadata,
        val supportedHDRFormat: JasperSupportedHDRFormat,
        val encryptedLocation: String?,
        val forOfflineDownload: Boolean,
        val useWebVTTClosedCaptions: Boolean,
        val manifestType: JasperManifestType,
        val destinationCode: String,
        val platformInformation: JasperPlatformInformation,
        val scottyFilter: JasperScottyFilter,
        val isSurroundSoundEnabled: Boolean,
        val dlarManifestQueryParameters: JasperDLARManifestQueryParameters? = null,
        val ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters? = null,
        val isUserHDREnabled: Boolean = true
    )
}
