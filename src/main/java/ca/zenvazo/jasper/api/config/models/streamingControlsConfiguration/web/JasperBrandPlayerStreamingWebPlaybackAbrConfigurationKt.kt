/*
 * Merges a base adaptive-bitrate configuration with an override. Scalar fields take the override's
 * value when it is non-null and otherwise keep the base. The nested restrictions and advanced
 * blocks are merged through their own mergeWith functions. Layering configurations this way
 * replaces only what the upper layer sets.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

/**
 * With a null receiver the override is returned as is, with no merging at all.
 */
public fun JasperBrandPlayerStreamingWebPlaybackAbrConfiguration?.mergeWith(other: JasperBrandPlayerStreamingWebPlaybackAbrConfiguration): JasperBrandPlayerStreamingWebPlaybackAbrConfiguration
    = this?.let {
    // For restrictions and advanced, an override block is merged onto the base block, or onto that
    // type's DEFAULT when the base has none. A null override block keeps the base block untouched.
    JasperBrandPlayerStreamingWebPlaybackAbrConfiguration(
        enabled = other.enabled ?: enabled,
        useNetworkInformation = other.useNetworkInformation ?: useNetworkInformation,
        defaultBandwidthEstimate = other.defaultBandwidthEstimate ?: defaultBandwidthEstimate,
        restrictions = other.restrictions?.let { restrictionsOther ->
            restrictions?.mergeWith(restrictionsOther) ?: JasperBrandPlayerStreamingWebPlaybackAbrRestrictionsConfiguration.DEFAULT.mergeWith(restrictionsOther)
        } ?: restrictions,
        switchInterval = other.switchInterval ?: switchInterval,
        bandwidthUpgradeTarget = other.bandwidthUpgradeTarget ?: bandwidthUpgradeTarget,
        bandwidthDowngradeTarget = other.bandwidthDowngradeTarget ?: bandwidthDowngradeTarget,
        advanced = other.advanced?.let { advancedOther ->
            advanced?.mergeWith(advancedOther) ?: JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration.DEFAULT.mergeWith(advancedOther)
        } ?: advanced,
        restrictToElementSize = other.restrictToElementSize ?: restrictToElementSize,
        restrictToScreenSize = other.restrictToScreenSize ?: restrictToScreenSize,
        ignoreDevicePixelRatio = other.ignoreDevicePixelRatio ?: ignoreDevicePixelRatio,
        clearBufferSwitch = other.clearBufferSwitch ?: clearBufferSwitch,
        safeMarginSwitch = other.safeMarginSwitch ?: safeMarginSwitch,
        cacheLoadThreshold = other.cacheLoadThreshold ?: cacheLoadThreshold,
        minTimeToSwitch = other.minTimeToSwitch ?: minTimeToSwitch,
        preferNetworkInformationBandwidth = other.preferNetworkInformationBandwidth ?: preferNetworkInformationBandwidth,
    )
} ?: other
