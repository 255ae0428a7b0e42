/*
 * Builds ExoPlayer media sources and loads them into a player on the main thread, for both online
 * and offline playback. For online playback, configureMediaSource creates a PlayerDataSource and
 * stores it as currentSource. It also builds a DRM session manager on the calling thread. On the
 * main thread it then creates the media source, subscribes to bearer token refreshes, merges any
 * WebVTT subtitles, lets the CSAI delegate wrap the result for ads, and prepares the player. For
 * offline playback, configureOfflineMediaSource builds a DASH source over the given data source
 * factory with an offline DRM session manager, merges any closed captions, and prepares the
 * player. setAuthorizationHeader and clear act only on currentSource, which only the online path
 * sets.
 */
package ca.zenvazo.jasper.common

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.player.DrmLevelManager
import ca.zenvazo.jasper.common.player.PlayerDataSource
import ca.zenvazo.jasper.common.player.PnkhParameterProvider
import ca.zenvazo.jasper.common.utils.ErrorHandler
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.subscribe

/**
 * Keeps the most recent online data source so that header updates arriving from outside reach the
 * stream that is playing.
 */
@androidx.annotation.OptIn(UnstableApi::class)
class AndroidMediaSourceConfigurator(
    internal val context: Context,
    internal val drmLevelManager: DrmLevelManager,
    internal val errorHandler: ErrorHandler,
    internal val csaiDelegate: CSAIPlayerWrapperDelegate,
    internal val authTokenCancellableManagerProvider: CancellableManagerProvider,
) {
    /**
     * Set only by configureMediaSource and reset only by clear; offline configuration leaves
     * whatever online source was stored before.
     */
    var currentSource: PlayerDataSource? = null
        private set

    /**
     * After this, setAuthorizationHeader does nothing until the next online configuration.
     */
    fun clear() {
        currentSource = null
    }

    /**
     * The steps before launchOnMain run on the caller's thread, and the rest runs later on the
     * main thread; preventPlayback is checked only inside that block.
     */
    fun configureMediaSource(
        playbackInformation: JasperPlaybackInformation,
        imaParameters: JasperIMAParameters?,
        bandwidthMeter: DefaultBandwidthMeter?,
        player: ExoPlayer?,
        preventPlayback: Boolean,
        pnkhParameterProvider: PnkhParameterProvider?,
        shouldSkipPreviousAdBreaks: Boolean,
        playerWasPrepared: () -> Unit,
    ) {
        val source =
            PlayerDataSource(
                playbackInformation = playbackInformation,
                bandwidthMeter = bandwidthMeter,
                pnkhParameterProvider = pnkhParameterProvider,
            )

        // Assigned before the main-thread work is queued, so setAuthorizationHeader calls made in
        // the meantime already update this source, even if preventPlayback later stops playback.
        currentSource = source
        // The same source is handed to the DRM session manager, so licence requests are built from
        // the data source whose authorization header is kept current.
        val drmSessionManager =
            AndroidDrmSessionManagerFactory.createOnlineDrmSessionManager(
                widevineDrmLicenceServerUrl = playbackInformation.manifestMetadata.widevineDrmLicenceServerUrl,
                dataSource = source,
                errorHandler = errorHandler,
                drmLevel = drmLevelManager.drmLevel
            )

        context.launchOnMain {
            // Returning here builds no media source, makes no token subscription and skips
            // playerWasPrepared.
            if (preventPlayback) return@launchOnMain

            val manifestUri = Uri.parse(playbackInformation.manifestMetadata.manifestUrl)
            JasperLogger.instance.d(TAG, "Manifest URL: $manifestUri")

            val mediaItem = MediaItem.Builder().setUri(manifestUri).build()

            // The token known at configuration time is passed in directly; the subscription below
            // only covers later refreshes.
            var mediaSource =
                source.createMediaSource(
                    manifestUri,
                    drmSessionManager,
                    mediaItem,
                    playbackInformation.manifestMetadata.bearerAuthToken,
                )

            // Update the authorization header whenever the bearer token refreshes.
            JasperBootstrap.authenticationUseCase.bearerAuthToken.subscribe(
                authTokenCancellableManagerProvider.cancelPreviousAndCreate(),
            ) { dataState ->
                refreshAuthorizationHeader(source, dataState)
            }

            // Merging adds the WebVTT file as an extra text track alongside the manifest's tracks,
            // tagged with the manifest's language.
            playbackInformation.manifestMetadata.manifestWebVTTUrl?.let {
                val vttMediaSource = source.getVttMediaSource(Uri.parse(it), playbackInformation.manifestMetadata.language)
                mediaSource =
                    MergingMediaSource(
                        mediaSource,
                        vttMediaSource,
                    )
            }

            // The delegate may return null, in which case the unwrapped mediaSource is loaded
            // instead (see finalSource).
            val adsMediaSource =
                csaiDelegate.prepareAdsMediaSource(
                    source,
                    mediaSource,
                    imaParameters,
                    shouldSkipPreviousAdBreaks,
                )
            // Set before loading so playback begins as soon as the player is ready.
            player?.playWhenReady = true
            player?.let {
                val finalSource = adsMediaSource ?: mediaSource

                it.loadAndPrepare(
                    mediaSource = finalSource,
                    isLive = playbackInformation.manifestMetadata.isLive,
                    startPositionInSeconds = playbackInformation.startPositionInSeconds,
                    liveStartTime = playbackInformation.liveStartTime)
            }
            // Invoked even when player is null and nothing was loaded.
            playerWasPrepared()
        }
    }

    /**
     * Offline playback uses the keySetId for its DRM and never touches currentSource, so token
     * refreshes have no effect here.
     */
    fun configureOfflineMediaSource(
        playbackInformation: JasperPlaybackInformation,
        dataSourceFactory: DataSource.Factory,
        closedCaptionsDataSource: DataSource?,
        mediaItem: MediaItem,
        keySetId: ByteArray?,
        player: ExoPlayer?,
        preventPlayback: Boolean,
        playerWasPrepared: () -> Unit,
    ) {
        val drmSessionManager =
            AndroidDrmSessionManagerFactory.createOfflineDrmSessionManager(keySetId)

        context.launchOnMain {
            if (preventPlayback) return@launchOnMain

            // The DRM provider lambda returns the same session manager for every request.
            var mediaSource: MediaSource =
                DashMediaSource
                    .Factory(
                        dataSourceFactory,
                    ).setDrmSessionManagerProvider { drmSessionManager }
                    .createMediaSource(mediaItem)

            closedCaptionsDataSource?.let {
                val closedCaptionFormat =
                    MediaItem.SubtitleConfiguration
                        .Builder(Uri.parse("captions.vtt"))
                        .setMimeType(MimeTypes.TEXT_VTT)
                        .setLanguage(playbackInformation.contentMetadata.contentLanguage)
                        .build()

                // The factory lambda always returns closedCaptionsDataSource, so the caption
                // samples are read from that data source; C.TIME_UNSET marks the duration as
                // unknown.
                val closedCaptionsMediaSource =
                    SingleSampleMediaSource
                        .Factory { closedCaptionsDataSource }
                        .createMediaSource(
                            closedCaptionFormat,
                            C.TIME_UNSET,
                        )

                mediaSource =
                    MergingMediaSource(mediaSource, closedCaptionsMediaSource)
            }

            player?.playWhenReady = true
            // Seconds are converted to milliseconds and truncated, so 12.5 seconds becomes 12500.
            player?.setMediaSource(
                mediaSource,
                (playbackInformation.startPositionInSeconds * 1000).toLong(),
            )
            // Must follow setMediaSource, because prepare loads whatever source is set at that
            // moment.
            player?.prepare()
            playerWasPrepared()
        }
    }

    /**
     * When no online source is stored, the token is dropped.
     */
    fun setAuthorizationHeader(authToken: String?) {
        currentSource?.setAuthorizationHeader(authToken)
    }

    /**
     * The token arrives wrapped in a JasperOptional; a null state value or an empty optional
     * passes null to setAuthorizationHeader. It updates the source captured when the subscription
     * was made, not currentSource.
     */
    private fun refreshAuthorizationHeader(
        source: PlayerDataSource,
        state: DataState<*, *>,
    ) {
        JasperLogger.instance.d("Refresh", "Exo header refreshed")
        val opt = state.value() as JasperOptional<*>?
        source.setAuthorizationHeader(opt?.value as String?)
    }

    companion object {
        private const val TAG = "AndroidMediaSourceConfigurator"
    }
}
