/*
 * Looks up per-slot settings in BMAdConfigurator by slot name: an APS slot UUID, a Prebid config
 * ID and an ad size, which the last lookup turns into a Google Mobile Ads AdSize.
 */
package com.evtara.media.ads

import com.evtara.media.ads.configuration.BMAdSize
import com.google.android.gms.ads.AdSize

object BMAdSlots {
  internal const val BANNER = "banner"
  internal const val MEDIUM_RECTANGLE = "mediumRectangle"
  internal const val FLUID = "fluid"
  internal const val INTERSTITIAL = "interstitial"

  fun getAPSSlotUUIDForSlotName(slotName: String): String? {
    val configuration = BMAdConfigurator.amazonConfiguration
    // Null if the configuration is unset or has no entry for the slot.
    return configuration?.slots?.get(slotName)
  }

  fun getPrebidConfigIdForSlotName(slotName: String): String? {
    val configuration = BMAdConfigurator.prebidConfiguration
    return configuration?.slots?.get(slotName)
  }

  fun getAdSizeForSlotName(slotName: String): BMAdSize? =
    BMAdConfigurator.adSizes[slotName]

  fun getGAMAdSizeForSlotName(slotName: String): AdSize? =
    getAdSizeForSlotName(slotName)?.let { size ->
      AdSize(size.width, size.height)
    }
}
