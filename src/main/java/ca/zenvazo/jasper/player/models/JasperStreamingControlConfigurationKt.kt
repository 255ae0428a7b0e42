/*
 * Turns a brand's streaming-control configuration into the one a playback session uses.
 * toStreamingControlConfiguration picks the live or VOD group of settings. Error strategy and
 * playback fields fall back to the platform default one field at a time. Buffering is chosen per
 * platform by the manifest's segment length, and for Android it is then range-checked. The base
 * configuration may get an audio-channel count from the session context or the surround flag. The
 * atLeast and atMost helpers return null when a bound fails, so an out-of-range brand value is
 * replaced by the platform default rather than clamped.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlBaseConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperResolvedBrandPlayerStreamingControlBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBaseConfiguration
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import kotlin.math.abs

/**
 * A group that is absent for the chosen mode stays null in the result; the platform default is
 * used only inside a group that exists. A null enabled flag becomes false.
 */
fun JasperBrandPlayerStreamingControlConfiguration.toStreamingControlConfiguration(
    isLive: Boolean,
    isSurroundSoundEnabled: Boolean,
    playbackSessionContextComingFrom: JasperPlaybackSessionContextComingFrom,
    defaultPlatformConfiguration: JasperStreamingControlConfiguration,
    manifestContentMetadata: ManifestContentMetadata
): JasperStreamingControlConfiguration {
    // Both branches are built the same way and differ only in reading live fields or VOD fields,
    // so a change to one branch usually has to be made in the other as well.
    return when (isLive) {
        true -> JasperStreamingControlConfiguration(
            errorStrategyConfiguration = liveErrorStrategyConfiguration?.copy(
                enabled = liveErrorStrategyConfiguration.enabled ?: false,
                android = liveErrorStrategyConfiguration.android?.applyAndroidErrorStrategyDefaults(
                    defaultPlatformConfiguration = defaultPlatformConfiguration
                )
            ),
            bufferingConfiguration = liveBufferingConfiguration?.resolveBufferingConfiguration(
                defaultEnabled = false,
                manifestContentMetadata = manifestContentMetadata,
                defaultPlatformConfiguration = defaultPlatformConfiguration
            ),
            playbackConfiguration = livePlaybackConfiguration?.copy(
                enabled = livePlaybackConfiguration.enabled ?: false,
                android = livePlaybackConfiguration.android
                    ?: defaultPlatformConfiguration.playbackConfiguration?.android,
                web = livePlaybackConfiguration.web
                    ?: defaultPlatformConfiguration.playbackConfiguration?.web
            ),
            baseConfiguration = baseConfiguration.applyAudioChannelDefaults(
                isSurroundSoundEnabled = isSurroundSoundEnabled,
                playbackSessionContextComingFrom = playbackSessionContextComingFrom
            )
        )

        else -> JasperStreamingControlConfiguration(
            errorStrategyConfiguration = vodErrorStrategyConfiguration?.copy(
                enabled = vodErrorStrategyConfiguration.enabled ?: false,
                android = vodErrorStrategyConfiguration.android?.applyAndroidErrorStrategyDefaults(
                    defaultPlatformConfiguration = defaultPlatformConfiguration
                )
            ),
            bufferingConfiguration = vodBufferingConfiguration?.resolveBufferingConfiguration(
                defaultEnabled = false,
                manifestContentMetadata = manifestContentMetadata,
                defaultPlatformConfiguration = defaultPlatformConfiguration
            ),
            playbackConfiguration = vodPlaybackConfiguration?.copy(
                enabled = vodPlaybackConfiguration.enabled ?: false,
                android = vodPlaybackConfiguration.android
                    ?: defaultPlatformConfiguration.playbackConfiguration?.android,
                web = vodPlaybackConfiguration.web
                    ?: defaultPlatformConfiguration.playbackConfiguration?.web
            ),
            baseConfiguration = baseConfiguration.applyAudioChannelDefaults(
                isSurroundSoundEnabled = isSurroundSoundEnabled,
                playbackSessionContextComingFrom = playbackSessionContextComingFrom
            )
        )
    }
}

/**
 * The audio channel count and web preset are chosen in this order: stereo codec switch, then
 * surround codec switch, then the surround flag. A stereo switch therefore forces stereo even when
 * surround sound is enabled. When none of these applies, the receiver is returned as is, including
 * null.
 */
private fun JasperBrandPlayerStreamingControlBaseConfiguration?.applyAudioChannelDefaults(
    isSurroundSoundEnabled: Boolean,
    playbackSessionContextComingFrom: JasperPlaybackSessionContextComingFrom
): JasperBrandPlayerStreamingControlBaseConfiguration? {

    val result: Pair<Int?, JasperBrandPlayerStreamingControlWebBaseConfiguration?> =
        if (playbackSessionContextComingFrom == JasperPlaybackSessionContextComingFrom.SWITCHING_AUDIO_CODEC_FOR_STEREO) {
            Pair(JasperBrandPlayerStreamingControlWebBaseConfiguration.STEREO_AUDIO_CHANNEL_COUNT, JasperBrandPlayerStreamingControlWebBaseConfiguration.STEREO_DEFAULT)
        } else if (playbackSessionContextComingFrom == JasperPlaybackSessionContextComingFrom.SWITCHING_AUDIO_CODEC_FOR_SURROUND) {
            Pair(JasperBrandPlayerStreamingControlWebBaseConfiguration.SURROUND_AUDIO_CHANNEL_COUNT, JasperBrandPlayerStreamingControlWebBaseConfiguration.SURROUND_SOUND_DEFAULT)
        } else if (isSurroundSoundEnabled) {
            Pair(JasperBrandPlayerStreamingControlWebBaseConfiguration.SURROUND_AUDIO_CHANNEL_COUNT, JasperBrandPlayerStreamingControlWebBaseConfiguration.SURROUND_SOUND_DEFAULT)
        } else {
            Pair(null, null)
        }

    val (defaultMaxAudioChannel, defaultWeb) = result

    // If a base configuration exists but has no web part, web stays null and no count is set. The
    // preset web configuration is used only when the whole base configuration is null.
    return when (defaultMaxAudioChannel != null) {
        true -> this?.copy(
            web = this.web?.copy(preferredAudioChannelCount = defaultMaxAudioChannel)
        ) ?: JasperBrandPlayerStreamingControlBaseConfiguration(web = defaultWeb)

        false -> this
    }
}

/**
 * Each platform's map is narrowed to one entry by segment length. Only the Android entry then gets
 * defaults and bound checks; the iOS, tvOS and web entries are returned exactly as selected.
 */
private fun JasperBrandPlayerStreamingControlBufferingConfiguration.resolveBufferingConfiguration(
    defaultEnabled: Boolean,
    manifestContentMetadata: ManifestContentMetadata,
    defaultPlatformConfiguration: JasperStreamingControlConfiguration
): JasperResolvedBrandPlayerStreamingControlBufferingConfiguration {
    // Both callers pass false, so a buffering group with no enabled flag is treated as disabled.
    val resolvedEnabled = enabled ?: defaultEnabled
    return JasperResolvedBrandPlayerStreamingControlBufferingConfiguration(
        enabled = resolvedEnabled,

        android = android?.bufferingConfigurationBySegmentLength?.selectBufferingBySegmentLength(
            segmentLength = manifestContentMetadata.segmentLengthInSecond
        )?.run { this.applyAndroidBufferingDefaults(defaultPlatformConfiguration = defaultPlatformConfiguration) },

        ios = ios?.bufferingConfigurationBySegmentLength?.selectBufferingBySegmentLength(
            segmentLength = manifestContentMetadata.segmentLengthInSecond
        ),
        tvos = tvos?.bufferingConfigurationBySegmentLength?.selectBufferingBySegmentLength(
            segmentLength = manifestContentMetadata.segmentLengthInSecond
        ),
        web = web?.bufferingConfigurationBySegmentLength?.selectBufferingBySegmentLength(
            segmentLength = manifestContentMetadata.segmentLengthInSecond
        )
    )
}

// Picks the entry whose key, read as a segment length, is closest to the given segment length.
private fun <T> Map<String, T>.selectBufferingBySegmentLength(segmentLength: Float?): T? {
    // An empty map gives null, and a single entry wins whatever the length. If the length is null,
    // the first entry in iteration order is used. Otherwise the key closest to the length wins:
    // with keys "2", "4", "6" and length 5.1 the distances are 3.1, 1.1 and 0.9, so "6" is picked.
    // A key that does not parse counts as 0, and ties go to the first key in iteration order.
    val selectedEntry = when(this.size) {
        0 -> null
        1 -> this.entries.firstOrNull()
        else -> {
            segmentLength?.let { length ->
                this.minByOrNull { (key, _) ->
                    val keyAsDouble = key.toFloatOrNull() ?: 0f
                    abs(keyAsDouble - length)
                }
            } ?: this.entries.firstOrNull()
        }
    }

    // The logged key is null when the map was empty.
    JasperLogger.getInstance().d(
        tag = "StreamingControlBufferingConfiguration",
        message = "Resolved buffering configuration segment length key: [${selectedEntry?.key}], for segment length: $segmentLength"
    )

    return selectedEntry?.value
}

private fun JasperBrandPlayerStreamingControlAndroidBufferingConfiguration.applyAndroidBufferingDefaults(
    defaultPlatformConfiguration: JasperStreamingControlConfiguration
): JasperBrandPlayerStreamingControlAndroidBufferingConfiguration {
    val defaultAndroidBufferingConfiguration =
        defaultPlatformConfiguration.bufferingConfiguration?.android
    val defaultMinimumBufferDurationInMilliseconds =
        defaultAndroidBufferingConfiguration?.minimumBufferDurationInMilliseconds
    val resolvedMinimumBufferDurationInMilliseconds =
        minimumBufferDurationInMilliseconds ?: defaultMinimumBufferDurationInMilliseconds
    // A start buffer is kept only if it is between 0 and the resolved minimum; otherwise the
    // default is used. For example, with a minimum of 2000, a start buffer of 2500 becomes the
    // default start buffer. If the brand and the default both lack a minimum, atMost(null) returns
    // null and the default is used.
    val resolvedBufferForInitialPlaybackInMilliseconds = bufferForInitialPlaybackInMilliseconds?.atLeast(0)?.atMost(resolvedMinimumBufferDurationInMilliseconds)
        ?: defaultAndroidBufferingConfiguration?.bufferForInitialPlaybackInMilliseconds
    val resolvedBufferForPlaybackAfterRebufferingInMilliseconds =
        bufferForPlaybackAfterRebufferingInMilliseconds?.atLeast(0)?.atMost(resolvedMinimumBufferDurationInMilliseconds)
            ?: defaultAndroidBufferingConfiguration?.bufferForPlaybackAfterRebufferingInMilliseconds
    // The brand minimum survives only if it is at least 0 and at least both resolved playback
    // buffers. If either buffer resolved to null, atLeast(null) returns null and the default
    // minimum is used. For example, a minimum of 2000 with a fallback start buffer of 3000 becomes
    // the default minimum.
    val finalMinimumBufferDurationInMilliseconds = minimumBufferDurationInMilliseconds
        ?.atLeast(0)
        ?.atLeast(resolvedBufferForInitialPlaybackInMilliseconds)
        ?.atLeast(resolvedBufferForPlaybackAfterRebufferingInMilliseconds)
        ?: defaultMinimumBufferDurationInMilliseconds
    // The live-edge fraction must lie within 0 to 1. The maximum must be at least 0 and at least
    // the final minimum. When the final minimum is null, the maximum also falls back to the
    // default.
    return JasperBrandPlayerStreamingControlAndroidBufferingConfiguration(
        bufferingFractionToLiveEdge = bufferingFractionToLiveEdge
            ?.atLeast(0f)
            ?.atMost(1f)
            ?: defaultAndroidBufferingConfiguration?.bufferingFractionToLiveEdge,

        minimumBufferDurationInMilliseconds = finalMinimumBufferDurationInMilliseconds,

        maximumBufferDurationInMilliseconds = maximumBufferDurationInMilliseconds
            ?.atLeast(0)
            ?.atLeast(finalMinimumBufferDurationInMilliseconds)
            ?: defaultAndroidBufferingConfiguration?.maximumBufferDurationInMilliseconds,

        bufferForInitialPlaybackInMilliseconds = resolvedBufferForInitialPlaybackInMilliseconds,
        bufferForPlaybackAfterRebufferingInMilliseconds = resolvedBufferForPlaybackAfterRebufferingInMilliseconds
    )
}


// Returns the receiver when it is not below the given bound, null otherwise (also when the bound is null).
private fun Float.atLeast(value: Float?): Float? {
    return value?.let { if (this >= it) this else null }
}

/**
 * The Int form checks millisecond and retry values the same way: (-1).atLeast(0) is null, so a
 * negative value falls through ?: to the default, while 0.atLeast(0) stays 0.
 */
private fun Int.atLeast(value: Int?): Int? {
    return value?.let { if (this >= it) this else null }
}

/**
 * The bound is inclusive: 1.5f.atMost(1f) is null while 1f.atMost(1f) is 1f, and a null bound
 * always gives null.
 */
private fun Float.atMost(value: Float?): Float? {
    return value?.let { if (this <= it) this else null }
}

private fun Int.atMost(value: Int?): Int? {
    return value?.let { if (this <= it) this else null }
}

/**
 * Each retry and timeout field is kept only when it is non-negative, else the platform default is
 * used. There is no upper bound, and a field missing from both stays null.
 */
private fun JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration.applyAndroidErrorStrategyDefaults(
    defaultPlatformConfiguration: JasperStreamingControlConfiguration
): JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration {
    val defaultAndroidErrorStrategyConfiguration =
        defaultPlatformConfiguration.errorStrategyConfiguration?.android
    return JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration(
        minimumNumberOfRetries = minimumNumberOfRetries?.atLeast(0)
            ?: defaultAndroidErrorStrategyConfiguration?.minimumNumberOfRetries,

        minimumDelayBetweenRetriesInMilliseconds = minimumDelayBetweenRetriesInMilliseconds?.atLeast(
            0
        )
            ?: defaultAndroidErrorStrategyConfiguration?.minimumDelayBetweenRetriesInMilliseconds,

        connectionTimeoutInMilliseconds = connectionTimeoutInMilliseconds?.atLeast(0)
            ?: defaultAndroidErrorStrategyConfiguration?.connectionTimeoutInMilliseconds,

        readTimeoutInMilliseconds = readTimeoutInMilliseconds?.atLeast(0)
            ?: defaultAndroidErrorStrategyConfiguration?.readTimeoutInMilliseconds
    )
}
