/*
 * Holds an optional set of web buffering and streaming settings that kotlinx.serialization can
 * read and write. Every property defaults to null, so a missing key and an unset value look the
 * same. Because one property is an array, the class writes equals and hashCode by hand: two
 * instances with the same language strings in the same order compare equal and hash alike. Every
 * other property, including the nested setting objects, is compared through its own equals. The
 * companion keeps one all-null DEFAULT instance and two groups of boolean constants, LIVE_ and
 * VOD_, that callers apply where a property is null.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each null default when its key is missing from the input. Every
 * nested type named here must itself be serializable for this class to compile.
 */
@Serializable
data class JasperBrandPlayerStreamingControlWebBufferingConfiguration(
    val rebufferingGoal: Int? = null,
    val bufferingGoal: Int? = null,
    val bufferBehind: Int? = null,
    val evictionGoal: Float? = null,
    val ignoreTextStreamFailures: Boolean? = null,
    val alwaysStreamText: Boolean? = null,
    val startAtSegmentBoundary: Boolean? = null,
    val gapDetectionThreshold: Float? = null,
    val gapJumpTimerTime: Float? = null,
    val durationBackoff: Int? = null,
    val safeSeekOffset: Int? = null,
    val stallEnabled: Boolean? = null,
    val stallThreshold: Int? = null,
    val stallSkip: Float? = null,
    val useNativeHlsForFairPlay: Boolean? = null,
    val inaccurateManifestTolerance: Int? = null,
    val lowLatencyMode: Boolean? = null,
    val forceHTTP: Boolean? = null,
    val forceHTTPS: Boolean? = null,
    val preferNativeHls: Boolean? = null,
    val updateIntervalSeconds: Int? = null,
    val dispatchAllEmsgBoxes: Boolean? = null,
    val observeQualityChanges: Boolean? = null,
    val maxDisabledTime: Int? = null,
    val parsePrftBox: Boolean? = null,
    val segmentPrefetchLimit: Int? = null,
    val prefetchAudioLanguages: Array<String>? = null,
    val disableAudioPrefetch: Boolean? = null,
    val disableTextPrefetch: Boolean? = null,
    val disableVideoPrefetch: Boolean? = null,
    val liveSync: JasperBrandPlayerStreamingControlWebBufferingLiveSyncConfiguration? = null,
    val allowMediaSourceRecoveries: Boolean? = null,
    val minTimeBetweenRecoveries: Int? = null,
    val vodDynamicPlaybackRate: Boolean? = null,
    val vodDynamicPlaybackRateLowBufferRate: Float? = null,
    val vodDynamicPlaybackRateBufferRatio: Float? = null,
    val infiniteLiveStreamDuration: Boolean? = null,
    val preloadNextUrlWindow: Int? = null,
    val loadTimeout: Int? = null,
    val clearDecodingCache: Boolean? = null,
    val dontChooseCodecs: Boolean? = null,
    val shouldFixTimestampOffset: Boolean? = null,
    val forceVideoTrackStallStrategy: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy? = null,
    val playbackStallRecovery: JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery? = null,
    val playbackStallAfterAdRecovery: JasperBrandPlayerStreamingControlWebBufferingPlaybackStallAfterAdRecovery? = null
)
{
    // Compares the array property by content rather than by reference
    override fun equals(other: Any?): Boolean
    {
        // The same reference is equal at once, which skips all 45 property checks below.
        if (this === other) return true
        // Requires the exact same runtime class, so null, or an object of any other class, is
        // never equal.
        if (other == null || this::class != other::class) return false

        // Smart-casts other so the checks below can read its properties. The cast cannot fail
        // after the class test above.
        other as JasperBrandPlayerStreamingControlWebBufferingConfiguration

        // Each check stops at the first property that differs. Two nulls count as equal and null
        // never equals a set value, so an unset property differs from one set to false or 0.
        if (rebufferingGoal != other.rebufferingGoal) return false
        if (bufferingGoal != other.bufferingGoal) return false
        if (bufferBehind != other.bufferBehind) return false
        if (evictionGoal != other.evictionGoal) return false
        if (ignoreTextStreamFailures != other.ignoreTextStreamFailures) return false
        if (alwaysStreamText != other.alwaysStreamText) return false
        if (startAtSegmentBoundary != other.startAtSegmentBoundary) return false
        if (gapDetectionThreshold != other.gapDetectionThreshold) return false
        if (gapJumpTimerTime != other.gapJumpTimerTime) return false
        if (durationBackoff != other.durationBackoff) return false
        if (safeSeekOffset != other.safeSeekOffset) return false
        if (stallEnabled != other.stallEnabled) return false
        if (stallThreshold != other.stallThreshold) return false
        if (stallSkip != other.stallSkip) return false
        if (useNativeHlsForFairPlay != other.useNativeHlsForFairPlay) return false
        if (inaccurateManifestTolerance != other.inaccurateManifestTolerance) return false
        if (lowLatencyMode != other.lowLatencyMode) return false
        if (forceHTTP != other.forceHTTP) return false
        if (forceHTTPS != other.forceHTTPS) return false
        if (preferNativeHls != other.preferNativeHls) return false
        if (updateIntervalSeconds != other.updateIntervalSeconds) return false
        if (dispatchAllEmsgBoxes != other.dispatchAllEmsgBoxes) return false
        if (observeQualityChanges != other.observeQualityChanges) return false
        if (maxDisabledTime != other.maxDisabledTime) return false
        if (parsePrftBox != other.parsePrftBox) return false
        if (segmentPrefetchLimit != other.segmentPrefetchLimit) return false
        // The array is compared element by element instead of by reference, which is why equals is
        // written by hand. arrayOf("en", "fr") equals a separate arrayOf("en", "fr") but not
        // arrayOf("fr", "en"), and a null array differs from an empty one.
        if (prefetchAudioLanguages != null) {
            if (other.prefetchAudioLanguages == null) return false
            if (!prefetchAudioLanguages.contentEquals(other.prefetchAudioLanguages)) return false
        } else if (other.prefetchAudioLanguages != null) return false
        if (disableAudioPrefetch != other.disableAudioPrefetch) return false
        if (disableTextPrefetch != other.disableTextPrefetch) return false
        if (disableVideoPrefetch != other.disableVideoPrefetch) return false
        // The nested configuration objects are compared through their own equals, so how deeply
        // they compare depends on those types.
        if (liveSync != other.liveSync) return false
        if (allowMediaSourceRecoveries != other.allowMediaSourceRecoveries) return false
        if (minTimeBetweenRecoveries != other.minTimeBetweenRecoveries) return false
        if (vodDynamicPlaybackRate != other.vodDynamicPlaybackRate) return false
        if (vodDynamicPlaybackRateLowBufferRate != other.vodDynamicPlaybackRateLowBufferRate) return false
        if (vodDynamicPlaybackRateBufferRatio != other.vodDynamicPlaybackRateBufferRatio) return false
        if (infiniteLiveStreamDuration != other.infiniteLiveStreamDuration) return false
        if (preloadNextUrlWindow != other.preloadNextUrlWindow) return false
        if (loadTimeout != other.loadTimeout) return false
        if (clearDecodingCache != other.clearDecodingCache) return false
        if (dontChooseCodecs != other.dontChooseCodecs) return false
        if (shouldFixTimestampOffset != other.shouldFixTimestampOffset) return false
        if (forceVideoTrackStallStrategy != other.forceVideoTrackStallStrategy) return false
        if (playbackStallRecovery != other.playbackStallRecovery) return false
        if (playbackStallAfterAdRecovery != other.playbackStallAfterAdRecovery) return false

        // Reached only when all 45 properties matched.
        return true
    }

    // Folds every property into one Int in the same order as equals, so equal instances always
    // hash alike. A property added or removed must be changed in both methods together.
    override fun hashCode(): Int
    {
        // A null property adds 0, so the all-null DEFAULT hashes to 0. With only
        // playbackStallAfterAdRecovery set, every earlier step stays 31 * 0 = 0, and the result is
        // just that property's hash.
        var result = rebufferingGoal?.hashCode() ?: 0
        // Multiplying by 31 before each addition makes a property's position count. The Int
        // arithmetic wraps on overflow instead of failing.
        result = 31 * result + (bufferingGoal?.hashCode() ?: 0)
        result = 31 * result + (bufferBehind?.hashCode() ?: 0)
        result = 31 * result + (evictionGoal?.hashCode() ?: 0)
        result = 31 * result + (ignoreTextStreamFailures?.hashCode() ?: 0)
        result = 31 * result + (alwaysStreamText?.hashCode() ?: 0)
        result = 31 * result + (startAtSegmentBoundary?.hashCode() ?: 0)
        result = 31 * result + (gapDetectionThreshold?.hashCode() ?: 0)
        result = 31 * result + (gapJumpTimerTime?.hashCode() ?: 0)
        result = 31 * result + (durationBackoff?.hashCode() ?: 0)
        result = 31 * result + (safeSeekOffset?.hashCode() ?: 0)
        result = 31 * result + (stallEnabled?.hashCode() ?: 0)
        result = 31 * result + (stallThreshold?.hashCode() ?: 0)
        result = 31 * result + (stallSkip?.hashCode() ?: 0)
        result = 31 * result + (useNativeHlsForFairPlay?.hashCode() ?: 0)
        result = 31 * result + (inaccurateManifestTolerance?.hashCode() ?: 0)
        result = 31 * result + (lowLatencyMode?.hashCode() ?: 0)
        result = 31 * result + (forceHTTP?.hashCode() ?: 0)
        result = 31 * result + (forceHTTPS?.hashCode() ?: 0)
        result = 31 * result + (preferNativeHls?.hashCode() ?: 0)
        result = 31 * result + (updateIntervalSeconds?.hashCode() ?: 0)
        result = 31 * result + (dispatchAllEmsgBoxes?.hashCode() ?: 0)
        result = 31 * result + (observeQualityChanges?.hashCode() ?: 0)
        result = 31 * result + (maxDisabledTime?.hashCode() ?: 0)
        result = 31 * result + (parsePrftBox?.hashCode() ?: 0)
        result = 31 * result + (segmentPrefetchLimit?.hashCode() ?: 0)
        // contentHashCode matches the contentEquals test in equals. Two separate arrays holding
        // the same strings in the same order give the same value, and a null array adds 0.
        result = 31 * result + (prefetchAudioLanguages?.contentHashCode() ?: 0)
        result = 31 * result + (disableAudioPrefetch?.hashCode() ?: 0)
        result = 31 * result + (disableTextPrefetch?.hashCode() ?: 0)
        result = 31 * result + (disableVideoPrefetch?.hashCode() ?: 0)
        // Uses the nested type's own hashCode, which must agree with that type's equals for the
        // check in equals to stay consistent with this hash.
        result = 31 * result + (liveSync?.hashCode() ?: 0)
        result = 31 * result + (allowMediaSourceRecoveries?.hashCode() ?: 0)
        result = 31 * result + (minTimeBetweenRecoveries?.hashCode() ?: 0)
        result = 31 * result + (vodDynamicPlaybackRate?.hashCode() ?: 0)
        result = 31 * result + (vodDynamicPlaybackRateLowBufferRate?.hashCode() ?: 0)
        result = 31 * result + (vodDynamicPlaybackRateBufferRatio?.hashCode() ?: 0)
        result = 31 * result + (infiniteLiveStreamDuration?.hashCode() ?: 0)
        result = 31 * result + (preloadNextUrlWindow?.hashCode() ?: 0)
        result = 31 * result + (loadTimeout?.hashCode() ?: 0)
        result = 31 * result + (clearDecodingCache?.hashCode() ?: 0)
        result = 31 * result + (dontChooseCodecs?.hashCode() ?: 0)
        result = 31 * result + (shouldFixTimestampOffset?.hashCode() ?: 0)
        result = 31 * result + (forceVideoTrackStallStrategy?.hashCode() ?: 0)
        result = 31 * result + (playbackStallRecovery?.hashCode() ?: 0)
        result = 31 * result + (playbackStallAfterAdRecovery?.hashCode() ?: 0)
        // Only these 45 properties feed the hash. The companion's constants take no part in it.
        return result
    }

    // Nothing in this class reads these constants, and the constructor defaults stay null, so
    // callers pick a LIVE_ or VOD_ value when a property is unset.
    companion object
    {
        // One shared all-null instance. It equals any instance built with no arguments and hashes
        // to 0.
        val DEFAULT: JasperBrandPlayerStreamingControlWebBufferingConfiguration =
            JasperBrandPlayerStreamingControlWebBufferingConfiguration()

        /** Default values for Live */
        const val LIVE_DISPATCH_ALL_EMSG_BOXES_DEFAULT: Boolean = false
        // As const vals these booleans are inlined into the code that uses them, so changing one
        // takes effect only where that code is recompiled.
        const val LIVE_OBSERVE_QUALITY_CHANGES_DEFAULT: Boolean = false
        const val LIVE_STALL_ENABLED_DEFAULT: Boolean = true
        // Among the LIVE_ values, only this one, LIVE_STALL_ENABLED_DEFAULT and
        // LIVE_ALLOW_MEDIA_SOURCE_RECOVERIES are true. The rest are false.
        const val LIVE_USE_NATIVE_HLS_FOR_FAIRPLAY: Boolean = true
        const val LIVE_LOW_LATENCY_MODE_DEFAULT: Boolean = false
        const val LIVE_FORCE_HTTP_DEFAULT: Boolean = false
        const val LIVE_FORCE_HTTPS_DEFAULT: Boolean = false
        const val LIVE_PREFER_NATIVE_HLS_DEFAULT: Boolean = false
        const val LIVE_PARSE_PRFT_BOX_DEFAULT: Boolean = false
        const val LIVE_AUTO_LOW_LATENCY_MODE_DEFAULT: Boolean = false
        const val LIVE_START_AT_SEGMENT_BOUNDARY_DEFAULT: Boolean = false
        const val LIVE_ALWAYS_STREAM_TEXT_DEFAULT: Boolean = false
        const val LIVE_IGNORE_TEXT_STREAM_FAILURES_DEFAULT: Boolean = false
        const val LIVE_CLEAR_DECODING_CACHE: Boolean = false
        // Appears only in the LIVE_ group. The VOD_ group has no matching constant.
        const val LIVE_INFINITE_LIVE_STREAM_DURATION: Boolean = false
        const val LIVE_ALLOW_MEDIA_SOURCE_RECOVERIES: Boolean = true
        const val LIVE_DISABLE_VIDEO_PREFETCH: Boolean = false
        const val LIVE_DISABLE_AUDIO_PREFETCH: Boolean = false
        const val LIVE_DISABLE_TEXT_PREFETCH: Boolean = false
        const val LIVE_DONT_CHOOSE_CODECS: Boolean = false

        /** Default values for VOD */
        const val VOD_PREFER_NATIVE_HLS_DEFAULT: Boolean = false
        // Every name that appears in both groups carries the same value in each, so choosing LIVE_
        // or VOD_ changes no shared setting. VOD_DYNAMIC_PLAYBACK_RATE exists only in this group.
        const val VOD_PARSE_PRFT_BOX_DEFAULT: Boolean = false
        const val VOD_AUTO_LOW_LATENCY_MODE_DEFAULT: Boolean = false
        const val VOD_ALWAYS_STREAM_TEXT_DEFAULT: Boolean = false
        // Among the VOD_ values, only this one, VOD_USE_NATIVE_HLS_FOR_FAIRPLAY and
        // VOD_ALLOW_MEDIA_SOURCE_RECOVERIES are true.
        const val VOD_STALL_ENABLED_DEFAULT: Boolean = true
        const val VOD_USE_NATIVE_HLS_FOR_FAIRPLAY: Boolean = true
        const val VOD_DYNAMIC_PLAYBACK_RATE: Boolean = false
        const val VOD_IGNORE_TEXT_STREAM_FAILURES_DEFAULT: Boolean = false
        const val VOD_START_AT_SEGMENT_BOUNDARY_DEFAULT: Boolean = false
        const val VOD_OBSERVE_QUALITY_CHANGES_DEFAULT: Boolean = false
        const val VOD_FORCE_HTTP_DEFAULT: Boolean = false
        const val VOD_FORCE_HTTPS_DEFAULT: Boolean = false
        const val VOD_DONT_CHOOSE_CODECS: Boolean = false
        const val VOD_DISABLE_VIDEO_PREFETCH: Boolean = false
        const val VOD_DISABLE_AUDIO_PREFETCH: Boolean = false
        const val VOD_DISABLE_TEXT_PREFETCH: Boolean = false
        // Matches LIVE_ALLOW_MEDIA_SOURCE_RECOVERIES, so both groups default to true for this
        // setting.
        const val VOD_ALLOW_MEDIA_SOURCE_RECOVERIES: Boolean = true
        const val VOD_CLEAR_DECODING_CACHE: Boolean = false
        const val VOD_DISPATCH_ALL_EMSG_BOXES_DEFAULT: Boolean = false
        const val VOD_LOW_LATENCY_MODE_DEFAULT: Boolean = false
    }
}
