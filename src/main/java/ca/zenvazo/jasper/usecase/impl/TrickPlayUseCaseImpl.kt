/*
 * Chooses the trick-play mode for a playback session and hands it to a callback. updateTrickPlay
 * acts only on a session in the Data state, turning the publisher from fetchTrickPlay into a
 * promise tied to the given cancellable manager. fetchTrickPlay returns Disabled for live streams
 * or when the flag is off, and SeekOnScrub for offline playback. Otherwise it follows the
 * trick-play manifest URL stream, fetches the WebVTT manifest and parses its cues, and falls back
 * to trick play without cues when the URL is not a JPEG manifest or the fetch fails.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.TrickPlayUseCase
import ca.zenvazo.jasper.webvtt.TrickPlayWebVttParser

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class TrickPlayUseCaseImpl(
    private val manifestDataAdapter: ManifestDataAdapter,
    private val trickPlayWebVttParser: TrickPlayWebVttParser,
    private val platformInformation: JasperPlatformInformation
) : TrickPlayUseCase {

    override fun updateTrickPlay(
        sessionInformation: DataState<JasperPlaybackSessionInfo, Throwable>,
        isTrickPlayEnabled: Boolean,
        cancellableManager: CancellableManager,
        update: (JasperTrickPlay) -> Unit
    ) {
        // Any other session state is ignored, and update is not called.
        if (sessionInformation is DataState.Data) {
            // Only success is forwarded to update; no failure handler is attached here.
            Promise.from(
                fetchTrickPlay(
                    sessionInfo = sessionInformation.value,
                    isTrickPlayEnabled = isTrickPlayEnabled
                ),
                cancellableManager
            ).onSuccess(update)
        }
    }

    internal fun fetchTrickPlay(
        sessionInfo: JasperPlaybackSessionInfo,
        isTrickPlayEnabled: Boolean
    ): Publisher<JasperTrickPlay> = if (isTrickPlayEnabled && !sessionInfo.manifestMetadata.isLive && !isTrickPlayUnsupported()) {
        // Offline playback needs no manifest fetch and always gets SeekOnScrub.
        if (sessionInfo.playbackRequest.isOffline()) {
            JasperTrickPlay.SeekOnScrub.just()
        } else {
            // With switchMap, each new URL emission replaces the fetch started for the previous
            // URL. A missing URL is replaced by an empty string before the JPEG check.
            sessionInfo.manifestMetadata.manifestUrlData
                .trickplayManifestUrl
                .switchMap { (trickPlayUrl) ->
                    fetchTrickPlayCues(
                        trickPlayWebVTTManifestUrl = trickPlayUrl ?: "",
                        ssaiMetadata = sessionInfo.manifestMetadata.ssaiMetadata
                    )
                }
        }
    } else {
        JasperTrickPlay.Disabled.just()
    }

    private fun fetchTrickPlayCues(trickPlayWebVTTManifestUrl: String, ssaiMetadata: JasperSSAIMetadata?): Publisher<JasperTrickPlay> = if (isJpegManifestUrl(trickPlayWebVTTManifestUrl)) {
        // The base URL is everything before "manifest.vtt"; for example, "a/b/jpeg/manifest.vtt"
        // gives "a/b/jpeg/", and the parser uses it together with the SSAI metadata.
        manifestDataAdapter.fetchWebVTTManifest(trickPlayWebVTTManifestUrl).map<String, JasperTrickPlay>
            { webVtt ->
            JasperTrickPlay.enabledWithCues(
                trickPlayWebVttParser.parse(
                    webVttFileContent = webVtt,
                    baseUrl = trickPlayWebVTTManifestUrl.substringBefore(trickPlayVttHelperFilePath),
                    ssaiMetadata = ssaiMetadata
                )
            )
        }
            .onErrorReturn {
                // A fetch or parse error is logged and replaced with trick play without cues, so
                // the returned stream ends with a value instead of an error.
                JasperLogger.instance.e(
                    "TrickPlayUseCaseImpl",
                    it.message ?: "Error fetching trickplay cues"
                )
                JasperTrickPlay.enabledWithoutCues()
            }
    } else {
        // A URL without the JPEG manifest path is not fetched at all.
        JasperLogger.instance.e("TrickPlayUseCaseImpl", "Invalid trickplay manifest url")
        JasperTrickPlay.enabledWithoutCues().just()
    }

    /**
     * A plain substring test, so the path may appear anywhere in the URL.
     */
    private fun isJpegManifestUrl(url: String): Boolean = url.contains(trickPlayJpegManifestHelperFilePath)

    private fun isTrickPlayUnsupported(): Boolean = false

    companion object {
        private const val trickPlayVttHelperFilePath = "manifest.vtt"
        private const val trickPlayJpegManifestHelperFilePath = "jpeg/manifest.vtt"
    }
}
