/*
 * Groups the ad slot settings for the banner, sectional interstitial and splash interstitial.
 */
package ca.zenvazo.news.domain.capi.model

data class CapiAdverstisementDeviceEntity(
    val banner: CapiAdverstisementDeviceAd,
    val interstitialSectional: CapiAdverstisementDeviceAd,
    val interstitialSplash: CapiAdverstisementDeviceAd
)
