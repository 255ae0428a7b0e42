/*
 * Combines a base web buffering configuration (the receiver) with an override (`other`) into a new
 * instance, field by field. Every scalar field takes the override's value when it is non-null and
 * otherwise keeps the base value, so an override can add or replace settings but never clear them.
 * The four nested objects are combined recursively through their own mergeWith, and a missing base
 * object is replaced by that type's DEFAULT before merging.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * The receiver may be null, for example when no base configuration exists yet, while `other` is
 * non-nullable.
 */
fun JasperBrandPlayerStreamingControlWebBufferingConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlWebBufferingConfiguration,
): JasperBrandPlayerStreamingControlWebBufferingConfiguration {
    // With no base, `other` itself is returned, the same instance rather than a merged copy, so
    // its nested objects are not filled from DEFAULT on this path.
    val new = this ?: return other

    // Example: base bufferingGoal 30 with override null gives 30, and override 10 gives 10; null
    // in both stays null.
    return JasperBrandPlayerStreamingControlWebBufferingConfiguration(
        rebufferingGoal = other.rebufferingGoal ?: new.rebufferingGoal,
        bufferingGoal = other.bufferingGoal ?: new.bufferingGoal,
        bufferBehind = other.bufferBehind ?: new.bufferBehind,
        evictionGoal = other.evictionGoal ?: new.evictionGoal,
        ignoreTextStreamFailures = other.ignoreTextStreamFailures ?: new.ignoreTextStreamFailures,
        alwaysStreamText = other.alwaysStreamText ?: new.alwaysStreamText,
        startAtSegmentBoundary = other.startAtSegmentBoundary ?: new.startAtSegmentBoundary,
        gapDetectionThreshold = other.gapDetectionThreshold ?: new.gapDetectionThreshold,
        gapJumpTimerTime = other.gapJumpTimerTime ?: new.gapJumpTimerTime,
        durationBackoff = other.durationBackoff ?: new.durationBackoff,
        safeSeekOffset = other.safeSeekOffset ?: new.safeSeekOffset,
        stallEnabled = other.stallEnabled ?: new.stallEnabled,
        stallThreshold = other.stallThreshold ?: new.stallThreshold,
        stallSkip = other.stallSkip ?: new.stallSkip,
        useNativeHlsForFairPlay = other.useNativeHlsForFairPlay ?: new.useNativeHlsForFairPlay,
        inaccurateManifestTolerance = other.inaccurateManifestTolerance ?: new.inaccurateManifestTolerance,
        lowLatencyMode = other.lowLatencyMode ?: new.lowLatencyMode,
        forceHTTP = other.forceHTTP ?: new.forceHTTP,
        forceHTTPS = other.forceHTTPS ?: new.forceHTTPS,
        preferNativeHls = other.preferNativeHls ?: new.preferNativeHls,
        updateIntervalSeconds = other.updateIntervalSeconds ?: new.updateIntervalSeconds,
        dispatchAllEmsgBoxes = other.dispatchAllEmsgBoxes ?: new.dispatchAllEmsgBoxes,
        observeQualityChanges = other.observeQualityChanges ?: new.observeQualityChanges,
        maxDisabledTime = other.maxDisabledTime ?: new.maxDisabledTime,
        parsePrftBox = other.parsePrftBox ?: new.parsePrftBox,
        segmentPrefetchLimit = other.segmentPrefetchLimit ?: new.segmentPrefetchLimit,
        prefetchAudioLanguages = other.prefetchAudioLanguages ?: new.prefetchAudioLanguages,
        disableAudioPrefetch = other.disableAudioPrefetch ?: new.disableAudioPrefetch,
        disableTextPrefetch = other.disableTextPrefetch ?: new.disableTextPrefetch,
        disableVideoPrefetch = other.disableVideoPrefetch ?: new.disableVideoPrefetch,
        liveSync = other.liveSync?.let {
            // If the override has liveSync, it is merged onto the base's liveSync, or onto DEFAULT
            // when the base has none, so fields the override leaves null pick up default values;
            // if the override has none, the base's liveSync is kept as it is, possibly null.
            new.liveSync?.mergeWith(it) ?: JasperBrandPlayerStreamingControlWebBufferingLiveSyncConfiguration.DEFAULT.mergeWith(it)
        } ?: new.liveSync,
        allowMediaSourceRecoveries = other.allowMediaSourceRecoveries ?: new.allowMediaSourceRecoveries,
        minTimeBetweenRecoveries = other.minTimeBetweenRecoveries ?: new.minTimeBetweenRecoveries,
        vodDynamicPlaybackRate = other.vodDynamicPlaybackRate ?: new.vodDynamicPlaybackRate,
        vodDynamicPlaybackRateLowBufferRate = other.vodDynamicPlaybackRateLowBufferRate ?: new.vodDynamicPlaybackRateLowBufferRate,
        vodDynamicPlaybackRateBufferRatio = other.vodDynamicPlaybackRateBufferRatio ?: new.vodDynamicPlaybackRateBufferRatio,
        infiniteLiveStreamDuration = other.infiniteLiveStreamDuration ?: new.infiniteLiveStreamDuration,
        preloadNextUrlWindow = other.preloadNextUrlWindow ?: new.preloadNextUrlWindow,
        loadTimeout = other.loadTimeout ?: new.loadTimeout,
        clearDecodingCache = other.clearDecodingCache ?: new.clearDecodingCache,
        dontChooseCodecs = other.dontChooseCodecs ?: new.dontChooseCodecs,
        shouldFixTimestampOffset = other.shouldFixTimestampOffset ?: new.shouldFixTimestampOffset,
        forceVideoTrackStallStrategy = other.forceVideoTrackStallStrategy?.let {
            // Same three-way choice as liveSync: merge onto the base object, else onto DEFAULT,
            // else keep the base object.
            new.forceVideoTrackStallStrategy?.mergeWith(it) ?: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy.DEFAULT.mergeWith(it)
        } ?: new.forceVideoTrackStallStrategy,
        playbackStallRecovery = other.playbackStallRecovery?.let {
            new.playbackStallRecovery?.mergeWith(it) ?: JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery.DEFAULT.mergeWith(it)
        } ?: new.playbackStallRecovery,
        playbackStallAfterAdRecovery = other.playbackStallAfterAdRecovery?.let {
            // The after-ad stall recovery is merged independently of playbackStallRecovery above,
            // with the same DEFAULT-seeded rule.
            new.playbackStallAfterAdRecovery?.mergeWith(it) ?: JasperBrandPlayerStreamingControlWebBufferingPlaybackStallAfterAdRecovery.DEFAULT.mergeWith(it)
        } ?: new.playbackStallAfterAdRecovery,
    )
}
