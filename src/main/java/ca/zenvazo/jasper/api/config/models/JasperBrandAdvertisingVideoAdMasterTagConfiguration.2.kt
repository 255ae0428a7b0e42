package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a key missing from the serialized input decodes
 * to null instead of failing.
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
         * Internal, so this default is visible only within this module; decoding never applies it,
         * and a missing size stays null.
         */
        internal val MASTER_TAG_SIZE_CONFIGURATION_DEFAULT = JasperLanguageSpecificConfiguration("1x1")
    }
}
