/*
 * Builds ExoPlayer media sources for DASH, HLS, progressive and WebVTT subtitle streams, wraps
 * content for ads, and picks DRM providers, with all of these sharing one HTTP data source
 * factory. That factory is made once at construction with the user agent, the bandwidth-meter
 * listener and optional circuit-breaker timeouts. When a pnkh provider is given, every request
 * first passes a resolver that rewrites the pnkh query value. createMediaSource stores the bearer
 * token as a default header on that shared factory before building anything. License requests use
 * a separate factory that can swap in a payload built by the bootstrap's payload factory.
 */
package ca.zenvazo.jasper.common.player

import android.net.Uri
import android.os.Build

import androidx.annotation.OptIn
import androidx.media3.common.AdViewProvider
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

import io.ktor.http.HttpHeaders
import io.ktor.util.encodeBase64

@OptIn(UnstableApi::class)
@Instrumented
class PlayerDataSource(
    private val playbackInformation: JasperPlaybackInformation,
    private val bandwidthMeter: DefaultBandwidthMeter?,
    private val pnkhParameterProvider: PnkhParameterProvider? = null,
) {

    /**
     * Read once at construction and used only by buildLicenseSpec.
     */
    private val licenseServerPayloadFactory = JasperBootstrap.licenseServerPayloadFactory

    /**
     * May be null, in which case the default timeouts are kept.
     */
    private val streamingControlConfiguration =
        playbackInformation.streamingControlConfiguration

    /**
     * Kotlin runs initializers in declaration order, so this must stay after
     * streamingControlConfiguration and before dataSourceFactory; both of those initializers read
     * the value above them.
     */
    private val httpDataSourceFactory: HttpDataSource.Factory = buildHttpDataSourceFactory()
    /**
     * Either this same HTTP factory or a resolving wrapper around it, so a header set through
     * setAuthorizationHeader reaches both paths.
     */
    private val dataSourceFactory = createDataSourceFactory()

    /**
     * One policy instance is shared by the DASH, HLS and progressive sources but is not given to
     * the VTT source.
     */
    private val loadErrorHandlingPolicy =
        JasperMediaSourceLoadErrorHandlingPolicy(streamingControlConfiguration)

    /**
     * The uri is used only to infer the type, for example ".mpd" gives DASH and ".m3u8" gives HLS,
     * while the media item decides what is loaded. Types such as SmoothStreaming or RTSP reach the
     * else branch and throw IllegalStateException.
     */
    fun createMediaSource(
        uri: Uri,
        drmSessionManager: DrmSessionManager,
        mediaItem: MediaItem, bearerAuthToken:String?
    ): MediaSource {
        // Runs before any factory builds a source; a null token leaves the previously set header
        // in place.
        setAuthorizationHeader(bearerAuthToken)
      return  when (val type = Util.inferContentType(uri)) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setDrmSessionManagerProvider {
                    // The lambda ignores the media item, so every item gets the manager passed in
                    // here.
                    provideDashDrmSessionManager(drmSessionManager, it)
                }
                .createMediaSource(mediaItem)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setDrmSessionManagerProvider {
                    provideHlsDrmSessionManager(drmSessionManager, it)
                }
                .createMediaSource(mediaItem)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setDrmSessionManagerProvider {
                    provideProgressiveDrmSessionManager(drmSessionManager, it)
                }
                .createMediaSource(mediaItem)
            else -> error("Unsupported type: $type")
        }
    }


    /**
     * A null language falls back to "en". The source loads through dataSourceFactory, so the auth
     * header and pnkh rewriting apply, but it uses the library's default error handling.
     */
    fun getVttMediaSource(uri: Uri, vttLang: String?): MediaSource {
        // Create a subtitle source from the WebVTT file.
        val subtitle =
            MediaItem.SubtitleConfiguration.Builder(uri)
                .setMimeType(MimeTypes.TEXT_VTT) // The correct MIME type
                .setLanguage(
                    vttLang
                        ?: "en"/* the desired language for the subtitles, e.g., "en" for English */
                )
                .build()
        // C.TIME_UNSET marks the subtitle duration as unknown.
        return SingleSampleMediaSource.Factory(dataSourceFactory)
            .createMediaSource(
                /* subtitleConfiguration = */ subtitle,
                /* durationUs = */ C.TIME_UNSET,
            )
    }


    /**
     * The ad tag string becomes the URI of the ad tag DataSpec, and contentId serves as the ads
     * id. None of this class's data source factories is used here.
     */
    fun createAdsMediaSource(
        contentMediaSource: MediaSource,
        adMediaSourceFactory: MediaSource.Factory,
        adTag: String,
        adsLoader: AdsLoader,
        adViewProvider: AdViewProvider,
        contentId: String,
    ) = AdsMediaSource(
        /* contentMediaSource = */ contentMediaSource,
        /* adTagDataSpec = */ DataSpec(Uri.parse(adTag)),
        /* adsId = */ contentId,
        /* adMediaSourceFactory = */ adMediaSourceFactory,
        /* adsLoader = */ adsLoader,
        /* adViewProvider = */ adViewProvider,
    )

    /**
     * Returns an AppManagedProvider around a configured Widevine instance, so that same instance
     * is handed out each time. It falls back to the framework default provider when drmLevel or
     * its security level is null, or when creating the instance or setting the property throws.
     */
    fun createMediaDrmProvider(drmLevel: JasperDrmLevel?): ExoMediaDrm.Provider {
        return try {
            drmLevel?.securityLevel?.let {
                FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID).apply {
                    // An unsupported level value throws IllegalArgumentException, which is caught
                    // below.
                    setPropertyString("securityLevel", it)
                }
            }
        } catch (exception: IllegalArgumentException) {
            LogInstrumentation.e(
                /* tag = */ PlayerDataSource::class.java.simpleName,
                /* msg = */ "Failed to set DRM security level.",
                /* tr = */ exception,
            )
            // A null result sends control to the default provider in the let block.
            null
        } catch (exception: UnsupportedDrmException) {
            LogInstrumentation.e(
                /* tag = */ PlayerDataSource::class.java.simpleName,
                /* msg = */ "Failed to create DRM instance.",
                /* tr = */ exception,
            )
            null
        }.let {
            // Covers both the no-level case and both caught failures.
            if (it == null) {
                FrameworkMediaDrm.DEFAULT_PROVIDER
            } else {
                ExoMediaDrm.AppManagedProvider(it)
            }
        }
    }

    private fun createDataSourceFactory() = when {
        pnkhParameterProvider != null -> createPnkhDataSourceFactory()
        else -> httpDataSourceFactory
    }

    /**
     * The resolver runs on each DataSpec before it is opened.
     */
    private fun createPnkhDataSourceFactory() = ResolvingDataSource.Factory(
        /* dataSourceFactory = */ httpDataSourceFactory,
        /* resolver = */ ::applyPnkhParameter,
    )

    /**
     * Each call makes a new factory distinct from httpDataSourceFactory, so headers set through
     * setAuthorizationHeader do not reach it. A null bandwidthMeter leaves no transfer listener
     * attached.
     */
    fun buildHttpDataSourceFactory(): DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory()
        .applyStreamingTimeouts()
        .setUserAgent(USER_AGENT)
        .setTransferListener(bandwidthMeter)

    private fun DefaultHttpDataSource.Factory.applyStreamingTimeouts(): DefaultHttpDataSource.Factory {
        // Only an explicit true enables this; a null configuration at any level counts as
        // disabled.
        val isCircuitBreakerEnabled =
            streamingControlConfiguration
                ?.errorStrategyConfiguration
                ?.enabled == true
        return when {
            isCircuitBreakerEnabled -> {
                val platformConfiguration =
                    streamingControlConfiguration
                        ?.errorStrategyConfiguration
                        ?.android
                // Each timeout falls back on its own. With a configured connect timeout of 5000
                // and no read timeout, the connect timeout is 5000 ms and the read timeout is the
                // library default.
                val connectTimeout =
                    platformConfiguration
                        ?.connectionTimeoutInMilliseconds
                        ?: DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS
                val readTimeout =
                    platformConfiguration
                        ?.readTimeoutInMilliseconds
                        ?: DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS

                setConnectTimeoutMs(connectTimeout)
                    .setReadTimeoutMs(readTimeout)
            }
            else -> this
        }
    }

    /**
     * Each call builds a bare HTTP factory without the user agent, timeouts, bandwidth meter or
     * auth header. Only an explicit true flag adds the payload resolver; null or false returns the
     * bare factory.
     */
    fun buildDrmLicenseDataSourceFactory(): DataSource.Factory {
        val httpFactory = DefaultHttpDataSource.Factory()
        return when {
            playbackInformation.manifestMetadata.shouldUseFlexmonLicenseServerPayload == true -> {
                ResolvingDataSource.Factory(
                    /* dataSourceFactory = */ httpFactory,
                    /* resolver = */ ::buildLicenseSpec,
                )
            }

            else -> httpFactory
        }
    }

    /**
     * Base64-encodes the raw license challenge body and passes it to the payload factory with the
     * manifest and content metadata. The returned string replaces the body as UTF-8 bytes, while
     * the URI and headers stay unchanged. A missing body is passed on as null.
     */
    private fun buildLicenseSpec(dataSpec: DataSpec): DataSpec {
        val requestEncodedAsBase64 = dataSpec
            .httpBody
            ?.encodeBase64()

        val drmMetadata = playbackInformation.manifestMetadata
        val contentMetadata = playbackInformation.contentMetadata
        // Offline requests, and streaming requests with no location, both give a null location.
        val url = when (val request = playbackInformation.playbackRequest) {
            is JasperPlaybackRequest.Offline -> null
            is JasperPlaybackRequest.Streaming -> request.location?.encryptedLocation
        }

        return licenseServerPayloadFactory
            .createPayload(
                /* request = */ requestEncodedAsBase64,
                /* jasperManifestMetadata = */ drmMetadata,
                /* jasperContentMetadata = */ contentMetadata,
                /* locationToBeDecrypted = */ url,
            )
            .let { payload ->
                dataSpec
                    .buildUpon()
                    .setHttpBody(payload.encodeToByteArray())
                    .build()
            }
    }

    /**
     * The provider is read on every request, so the latest value is used. Rewriting happens only
     * when that value is non-empty and the URI already has a different pnkh; a missing parameter
     * is never added. For example, current "b" turns "?pnkh=a&x=1" into "?pnkh=b&x=1".
     */
    private fun applyPnkhParameter(dataSpec: DataSpec): DataSpec {
        val currentPnkh = pnkhParameterProvider?.currentPnkhParameter
        return when {
            currentPnkh == null || currentPnkh.isEmpty() -> dataSpec
            else -> {
                val uri = dataSpec.uri
                val existingValue = uri.getQueryParameter(PNKH_QUERY_PARAMETER_NAME)
                when {
                    existingValue == null || existingValue == currentPnkh -> dataSpec
                    else -> {
                        val updatedUri = replacePnkhQuery(uri, currentPnkh)
                        dataSpec
                            .buildUpon()
                            .setUri(updatedUri)
                            .build()
                    }
                }
            }
        }
    }

    /**
     * Works on the encoded query and replaces every match, including an empty "pnkh=". The new
     * value is percent-encoded first so it cannot break the query. Without a query the URI is
     * returned unchanged.
     */
    private fun replacePnkhQuery(uri: Uri, newValue: String): Uri {
        val encodedQuery = uri.encodedQuery ?: return uri
        val updatedQuery = Regex("${PNKH_QUERY_PARAMETER_NAME}=[^&]*").replace(
            input = encodedQuery,
            replacement = "${PNKH_QUERY_PARAMETER_NAME}=${Uri.encode(newValue)}",
        )

        return uri
            .buildUpon()
            .encodedQuery(updatedQuery)
            .build()
    }

    companion object {
        /**
         * Built once per process from the Android release string.
         */
        private val USER_AGENT =
            "(Linux;Android ${Build.VERSION.RELEASE})" +
                    "ExoPlayerLib/1.9.0.0011-jasper"

        /**
         * This provider and the two below it ignore the media item and return the given manager
         * unchanged.
         */
        private fun provideDashDrmSessionManager(
            drmSessionManager: DrmSessionManager,
            mediaItem: MediaItem,
        ): DrmSessionManager = drmSessionManager

        private fun provideHlsDrmSessionManager(
            drmSessionManager: DrmSessionManager,
            mediaItem: MediaItem,
        ): DrmSessionManager = drmSessionManager

        private fun provideProgressiveDrmSessionManager(
            drmSessionManager: DrmSessionManager,
            mediaItem: MediaItem,
        ): DrmSessionManager = drmSessionManager

    }

    /**
     * The token is sent exactly as passed, with no prefix added. The new single-entry map replaces
     * the factory's earlier default request properties, and a null token changes nothing.
     */
    fun setAuthorizationHeader(bearerAuthToken: String?) {
bearerAuthToken?.let {
    httpDataSourceFactory.setDefaultRequestProperties(
        mapOf(HttpHeaders.Authorization to it)
    )
}
    }
}
