/*
 * Decides how seek previews behave for a piece of content and loads their cues. Trick play that is
 * turned off, or live content, gives Disabled, offline content gives SeekOnScrub, and everything
 * else goes through two downloads. The first is a WebVTT manifest URL requested with trickplay
 * reference parameters, whose body is itself a URL. The second is that URL, which must end in
 * jpeg/manifest.vtt, and its cues are parsed against its directory. updateTrickPlay runs the same
 * decision for a loaded session and passes the result to a callback.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.TrickPlayUseCase
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.webvtt.TrickPlayWebVttParser

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

internal class TrickPlayUseCaseImpl(
    private val capiRepository: CapiRepository,
    private val trickPlayWebVttParser: TrickPlayWebVttParser
) : TrickPlayUseCase {
    companion object {
        /**
         * Suffix that the URL read from the first manifest must have before it is fetched.
         */
        private const val PROXY_JPEG_URL_EXTENSION = "jpeg/manifest.vtt"
    }

    override fun fetchTrickPlay(
        contentId: String,
        contentPackageId: String,
        destination: String,
        accessToken: String?,
        encryptedLocation: String?,
        isOffline: Boolean,
        isTrickPlayEnabled: Boolean,
        isLive: Boolean
    ): Publisher<JasperTrickPlay> {
        // Cases: enabled, not live and offline gives SeekOnScrub; enabled, not live and online
        // fetches cues; disabled or live gives Disabled whatever the offline flag.
        return when {
            isTrickPlayEnabled && !isLive -> when {
                isOffline -> just(JasperTrickPlay.SeekOnScrub)
                else -> {
                    capiRepository.getManifestUrl(
                        contentId = contentId,
                        contentPackageId = contentPackageId,
                        destination = destination,
                        encryptedLocation = encryptedLocation,
                        accessToken = accessToken,
                        manifestExtension = JasperManifestType.WEB_VTT.extension,
                        scottyFilter = JasperScottyFilter.DATASAVER,
                        extraParams = listOf(
                            "action" to "reference",
                            "filter" to "trickplay"
                        ),
                        forOfflineDownload = JasperSupportedHDRFormat(false, false)
                    ).switchMap { manifestUrl ->
                        fetchCuesFromManifest(accessToken, manifestUrl)
                    }
                        .onErrorReturn { exception ->
                            JasperLogger.getInstance()
                                .e("TrickPlayUseCaseImpl", "Unable to fetch trick play cues: ${exception.message}")
                            // Any failure while getting the URL, either manifest or the parse
                            // emits enabled without cues, so the caller gets a trick-play value
                            // instead of an error.
                            JasperTrickPlay.enabledWithoutCues()
                        }
                }
            }
            else -> just(JasperTrickPlay.Disabled)
        }
    }

    private fun fetchCuesFromManifest(
        accessToken: String?,
        manifestUrl: String
    ): Publisher<JasperTrickPlay> {
        // The body of this first download is read as a URL; the second download is made without
        // the access token.
        return capiRepository.getManifestWebVTT(manifestUrl, accessToken)
            .switchMap {
                when {
                    isValidManifestUrl(it) -> capiRepository.getManifestWebVTT(it)
                        .map { result ->
                            val baseUrl = it.replace("manifest.vtt", "")
                            val parsedCues = trickPlayWebVttParser.parse(result, baseUrl)
                            JasperTrickPlay.enabledWithCues(parsedCues)
                        }
                    else -> {
                        JasperLogger.getInstance()
                            .e("TrickPlayUseCaseImpl", "Invalid trickplay manifest url")
                        just(JasperTrickPlay.enabledWithoutCues())
                    }
                }
            }
    }

    /**
     * A null URL or one with any other ending is rejected.
     */
    private fun isValidManifestUrl(url: String?) =
        url?.endsWith(PROXY_JPEG_URL_EXTENSION) == true

    override fun updateTrickPlay(
        sessionInformation: DataState<JasperPlaybackSessionInfo, Throwable>,
        destinationCode: String,
        accessToken: String?,
        isTrickPlayEnabled: Boolean,
        update: (JasperTrickPlay) -> Unit
    ) {
        // Loading or error states do nothing, and the callback is not called.
        if (sessionInformation is DataState.Data) {
            val manifestMetadata = sessionInformation.value.metaData.manifestMetadata

            // The promise is neither kept nor returned; update runs only on success, and a failed
            // fetch leaves the caller's value unchanged.
            Promise.from(
                fetchTrickPlay(
                    contentId = manifestMetadata.contentId,
                    contentPackageId = manifestMetadata.contentPackageId,
                    accessToken = accessToken,
                    destination = destinationCode,
                    encryptedLocation = manifestMetadata.encryptedLocation,
                    isLive = manifestMetadata.isLive,
                    isOffline = sessionInformation.value.playbackRequest.isOffline,
                    isTrickPlayEnabled = isTrickPlayEnabled
                )
            ).onSuccess {trickPlay->
                update(trickPlay)
            }
        }
    }
}
