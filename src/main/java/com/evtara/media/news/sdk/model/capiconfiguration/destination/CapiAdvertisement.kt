package com.evtara.media.news.sdk.model.capiconfiguration.destination

import com.evtara.media.news.sdk.serializer.AdTypeSafeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains advertisement-related settings.
 *
 * @property enableMagnite Flag indicating if Magnite ads are enabled
 * @property magniteAccountId Magnite account ID for ad serving
 * @property apsAppId Amazon Publisher Services app ID for programmatic advertising
 * @property phone Ad configurations for phone devices mapped by ad type
 * @property tablet Ad configurations for tablet devices mapped by ad type
 */
@Serializable
data class CapiAdvertisement(
    @SerialName("appId")
    val apsAppId: String,
    val magniteAccountId: String = "",
    val phone: Map<@Serializable(with = AdTypeSafeSerializer::class) AdType, CapiAdvertisementAd>,
    val tablet: Map<@Serializable(with = AdTypeSafeSerializer::class) AdType, CapiAdvertisementAd>,
    val enableMagnite: Boolean = false
) {
    /**
     * Gets the APS slot UUIDs for the specified device type.
     */
    fun getAPSSlots(isTablet: Boolean) :Map<String, String>{
        // Keys are the name strings of each AdType, not the AdType itself. If two types ever had
        // the same name, toMap would keep only the last entry. A device with no ad entries gives
        // an empty map.
        return getConfigForDevice(isTablet)
        .map { (adType, data) -> adType.name to data.apsSlotUUID }
            .toMap()
    }

    /**
     * Gets the Magnite config IDs for the specified device type.
     */
    fun getMagniteConfigs(isTablet: Boolean): Map<String, String>{
        // Uses the same name-string keys as getAPSSlots. Every entry is kept, including one with
        // an empty magniteConfigId; nothing is filtered out here.
        return getConfigForDevice(isTablet)
        .map { (adType, data) -> adType.name to data.magniteConfigId }
            .toMap()
    }

    /**
     * Gets the ad sizes for the specified device type.
     */
    fun getAdSizes(isTablet: Boolean): Map<String, CapiAdvertisementSize> {
        // Uses the same name-string keys, so these results line up with the slot and config maps
        // for the same device.
        return getConfigForDevice(isTablet)
            .map { (adType, data) -> adType.name to data.size }
            .toMap()
    }

    /**
     * Gets the ad unit ID for the specified ad type and device type.
     * @param isTablet True if building for tablet device, false for phone
     * @param adType Type of ad to get the unit ID for
     * @return Ad unit ID string or null if not found
     */
    fun getAdUnit(isTablet: Boolean, adType: AdType) = getConfigForDevice(isTablet)[adType]?.adUnit

    /**
     * Gets the appropriate ad configuration based on device type.
     *
     * @param isTablet True for tablet config, false for phone config
     * @return Map of ad types to their configurations
     */
    private fun getConfigForDevice(isTablet: Boolean) =
        if (isTablet) tablet else phone
}
