/*
 * Defines the serializable master tag video ad settings and merges an override layer onto a base
 * layer. mergeWith returns the override as it is when the base is null. Otherwise each field takes
 * the override's value when it is non-null and the base's value when it is not. Only size is
 * merged deeper, through JasperLanguageSpecificConfiguration's mergeWith; every other field is
 * replaced whole.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

internal fun JasperBrandAdvertisingVideoAdMasterTagConfiguration?.mergeWith(other: JasperBrandAdvertisingVideoAdMasterTagConfiguration): JasperBrandAdvertisingVideoAdMasterTagConfiguration {
    if (this == null) return other
    val cmsId = other.cmsId ?: this.cmsId
    // With both sizes present they are merged with the base as receiver. When only one side has a
    // size, that side is used.
    val size = other.size?.let { size -> this.size?.mergeWith(size) ?: size } ?: this.size
    val companionSizes = other.companionSizes ?: this.companionSizes
    val onAdManagerSchema = other.isOnAdManagerSchema ?: this.isOnAdManagerSchema
    val adOutputFormat = other.adOutputFormat ?: this.adOutputFormat
    val hasDelayedImpressions = other.hasDelayedImpressions ?: this.hasDelayedImpressions
    val whyThisAd = other.whyThisAd ?: this.whyThisAd
    val deviceType = other.deviceType ?: this.deviceType
    val deviceId = other.deviceId ?: this.deviceId
    val limitAdTracking = other.limitAdTracking ?: this.limitAdTracking
    val url = other.url ?: this.url
    val descriptionUrl = other.descriptionUrl ?: this.descriptionUrl
    val forceVideoPlayAutomatic = other.forceVideoPlayAutomatic ?: this.forceVideoPlayAutomatic
    val placement = other.placement ?: this.placement
    val applicationId = other.applicationId ?: this.applicationId
    val applicationName = other.applicationName ?: this.applicationName
    // The arguments are positional in constructor order, so a new field needs both a merge line
    // and a slot here.
    return JasperBrandAdvertisingVideoAdMasterTagConfiguration(
            cmsId, size, companionSizes, onAdManagerSchema, adOutputFormat, hasDelayedImpressions,
            whyThisAd, deviceType, deviceId, limitAdTracking, url, descriptionUrl,
            forceVideoPlayAutomatic, placement, applicationId, applicationName
    )
}

/**
 * The master tag settings are all nullable and default to null, so keys missing on decode stay
 * null and fall through to the base when merged.
 */
@Serializable
data class JasperBrandAdvertisingVideoAdMasterTagConfiguration (
    val cmsId: String? = null,
    val size: JasperLanguageSpecificConfiguration? = null,
    val companionSizes: String? = null,
    val isOnAdManagerSchema: Boolean? = null,
    val adOutputFormat: String? = null,
    val hasDelayedImpressions: Boolean? = null,
    val whyThisAd: Boolean? = null,
    val deviceType: String? = null,
    val deviceId: String? = null,
    val limitAdTracking: Boolean? = null,
    val url: String? = null,
    val descriptionUrl: String? = null,
    val forceVideoPlayAutomatic: String? = null,
    val placement: String? = null,
    val applicationId: String? = null,
    val applicationName: String? = null,
) {
    companion object {
        /**
         * This is a shared default size that the merge above never applies.
         */
        internal val MASTER_TAG_SIZE_CONFIGURATION_DEFAULT = JasperLanguageSpecificConfiguration("1x1")
    }
}
