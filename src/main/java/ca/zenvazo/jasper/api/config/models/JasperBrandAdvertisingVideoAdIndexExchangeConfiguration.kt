/*
 * Defines the serializable Index Exchange video ad settings and a layered merge that combines two
 * of them. Both mergeWith functions take a possibly null base as receiver and an override as
 * argument. A null base returns the override as it is. Otherwise each field takes the override's
 * value when it is non-null and keeps the base's value when it is not. Nested values are merged
 * rather than replaced: commonAttributes goes through the attribute-level mergeWith, and size
 * through JasperLanguageSpecificConfiguration's own mergeWith. A null in the override means "keep
 * the base", so a later layer can never clear a field back to null.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Example: a base with mimes and timeout set, merged with an override that sets only timeout,
 * yields the override's timeout and the base's mimes, while fields null on both sides stay null.
 */
internal fun JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes?.mergeWith(
    other: JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes
): JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes {
    // A null base means there is no earlier layer, so the override object itself is returned, not
    // a rebuilt instance.
    if (this == null) return other
    val protocols = other.protocols ?: this.protocols
    val mimes = other.mimes?: this.mimes
    val apiList = other.apiList ?: this.apiList
    val size =  other.size ?: this.size
    val maxAdDuration = other.maxAdDuration ?: this.maxAdDuration
    val timeout = other.timeout ?: this.timeout
    val brandExclusion = other.brandExclusion ?: this.brandExclusion
    // durations is taken whole from whichever side is non-null; the two sides' entries are never
    // combined.
    val durations =  other.durations ?: this.durations
    return JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes(
        protocols, mimes, apiList, size, maxAdDuration, timeout, brandExclusion, durations
    )
}

internal fun JasperBrandAdvertisingVideoAdIndexExchangeConfiguration?.mergeWith(other: JasperBrandAdvertisingVideoAdIndexExchangeConfiguration): JasperBrandAdvertisingVideoAdIndexExchangeConfiguration {
    if (this == null) return other
    val cmsId = other.cmsId ?: this.cmsId
    // There are three cases. With no override size the base size is kept. With no base size the
    // override size is used. With both, they are merged with the base as receiver.
    val size = other.size?.let { size -> this.size?.mergeWith(size) ?: size } ?: this.size
    val companionSizes = other.companionSizes ?: this.companionSizes
    val onAdManagerSchema = other.isOnAdManagerSchema ?: this.isOnAdManagerSchema
    val adOutputFormat = other.adOutputFormat ?: this.adOutputFormat
    val hasDelayedImpressions = other.hasDelayedImpressions ?: this.hasDelayedImpressions
    val adServerUrl = other.adServerUrl ?: this.adServerUrl
    val indexSiteId = other.indexSiteId ?: this.indexSiteId
    val indexOptimizedPodEnabled = other.indexOptimizedPodEnabled ?: this.indexOptimizedPodEnabled
    // This follows the same three-way pattern as size, and recurses into the attribute-level
    // mergeWith so that the two attribute objects are combined field by field.
    val commonAttributes = other.commonAttributes?.let { attributes -> this.commonAttributes?.mergeWith(attributes) ?: attributes } ?: this.commonAttributes
    // The array is replaced whole, never merged element-wise.
    val commonAttributesOptimizedDurations = other.commonAttributesOptimizedDurations ?: this.commonAttributesOptimizedDurations
    val implementation = other.implementation ?: this.implementation
    val whyThisAd = other.whyThisAd ?: this.whyThisAd
    val deviceType = other.deviceType ?: this.deviceType
    val deviceId = other.deviceId ?: this.deviceId
    val limitAdTracking = other.limitAdTracking ?: this.limitAdTracking
    val url = other.url ?: this.url
    val descriptionUrl = other.descriptionUrl ?: this.descriptionUrl
    val forceVideoPlayAutomatic = other.forceVideoPlayAutomatic ?: this.forceVideoPlayAutomatic
    // The arguments are positional and must follow the constructor's parameter order. A new field
    // therefore needs a merge line and a matching slot here, or it is silently dropped on merge.
    return JasperBrandAdvertisingVideoAdIndexExchangeConfiguration(
        cmsId, size, companionSizes, onAdManagerSchema, adOutputFormat, hasDelayedImpressions,
        adServerUrl, indexSiteId, indexOptimizedPodEnabled, commonAttributes,
        commonAttributesOptimizedDurations, implementation, whyThisAd, deviceType, deviceId,
        limitAdTracking, url, descriptionUrl, forceVideoPlayAutomatic
    )
}

/**
 * The client-side ad tag settings for the Index Exchange header bidder. Every field is nullable and
 * defaults to null, so a key missing from the configuration decodes to null.
 */
@Serializable
data class JasperBrandAdvertisingVideoAdIndexExchangeConfiguration(
    val cmsId: String? = null,
    val size: JasperLanguageSpecificConfiguration? = null,
    val companionSizes: String? = null,
    val isOnAdManagerSchema: Boolean? = null,
    val adOutputFormat: String? = null,
    val hasDelayedImpressions: Boolean? = null,
    val adServerUrl: String? = null,
    val indexSiteId: String? = null,
    val indexOptimizedPodEnabled: Boolean? = null,
    val commonAttributes: JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes? = null,
    val commonAttributesOptimizedDurations: Array<Int>? = null,
    val implementation: String? = null,
    val whyThisAd: Boolean? = null,
    val deviceType: String? = null,
    val deviceId: String? = null,
    val limitAdTracking: Boolean? = null,
    val url: String? = null,
    val descriptionUrl: String? = null,
    val forceVideoPlayAutomatic: String? = null,
) {
    companion object {
        /**
         * This is a shared default size for this tag. Nothing in this class or its merge applies
         * it, so a merged result keeps a null size unless some layer sets one.
         */
        internal val INDEX_EXCHANGE_SIZE_CONFIGURATION_DEFAULT = JasperLanguageSpecificConfiguration("640x480")
    }
}
