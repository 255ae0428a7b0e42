package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

// Values from other win; a section missing here is merged onto that section's DEFAULT.
fun JasperBrandPlayerStreamingControlConfiguration?.mergeWith(other: JasperBrandPlayerStreamingControlConfiguration) =
    this?.let { current ->
        JasperBrandPlayerStreamingControlConfiguration(
            liveErrorStrategyConfiguration = other.liveErrorStrategyConfiguration?.let { liveErrorStrategy ->
                current.liveErrorStrategyConfiguration?.mergeWith(liveErrorStrategy) ?:
                    JasperBrandPlayerStreamingControlErrorStrategyConfiguration.DEFAULT.mergeWith(liveErrorStrategy) ?:
                    current.liveErrorStrategyConfiguration
            } ?: current.liveErrorStrategyConfiguration,
            vodErrorStrategyConfiguration = other.vodErrorStrategyConfiguration?.let { vodErrorStrategy ->
                current.vodErrorStrategyConfiguration?.mergeWith(vodErrorStrategy) ?:
                    JasperBrandPlayerStreamingControlErrorStrategyConfiguration.DEFAULT.mergeWith(vodErrorStrategy) ?:
                    current.vodErrorStrategyConfiguration
            } ?: current.vodErrorStrategyConfiguration,
            liveBufferingConfiguration = other.liveBufferingConfiguration?.let { liveBuffering ->
                current.liveBufferingConfiguration?.mergeWith(liveBuffering) ?:
                    JasperBrandPlayerStreamingControlBufferingConfiguration.DEFAULT.mergeWith(liveBuffering) ?:
                    current.liveBufferingConfiguration
            } ?: current.liveBufferingConfiguration,
            vodBufferingConfiguration = other.vodBufferingConfiguration?.let { vodBuffering ->
                current.vodBufferingConfiguration?.mergeWith(vodBuffering) ?:
                    JasperBrandPlayerStreamingControlBufferingConfiguration.DEFAULT.mergeWith(vodBuffering) ?:
                    current.vodBufferingConfiguration
            } ?: current.vodBufferingConfiguration,
            livePlaybackConfiguration = other.livePlaybackConfiguration?.let { livePlayback ->
                current.livePlaybackConfiguration?.mergeWith(livePlayback) ?:
                    JasperBrandPlayerStreamingPlaybackConfiguration.DEFAULT.mergeWith(livePlayback) ?:
                    current.livePlaybackConfiguration
            } ?: current.livePlaybackConfiguration,
            vodPlaybackConfiguration = other.vodPlaybackConfiguration?.let { vodPlayback ->
                current.vodPlaybackConfiguration?.mergeWith(vodPlayback) ?:
                    JasperBrandPlayerStreamingPlaybackConfiguration.DEFAULT.mergeWith(vodPlayback) ?:
                    current.vodPlaybackConfiguration
            } ?: current.vodPlaybackConfiguration,
            baseConfiguration = other.baseConfiguration?.let { base ->
                current.baseConfiguration?.mergeWith(base) ?:
                    JasperBrandPlayerStreamingControlBaseConfiguration.DEFAULT.mergeWith(base) ?:
                    current.baseConfiguration
            } ?: current.baseConfiguration
        )
    } ?: other
