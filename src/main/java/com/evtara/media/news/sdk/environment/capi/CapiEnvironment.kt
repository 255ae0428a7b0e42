/*
 * Derives the content and config endpoint URLs from each implementation's base URL, brand and
 * platform, so implementations only supply the key, brand, platform and base address.
 */
package com.evtara.media.news.sdk.environment.capi

import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.platform.Platform

interface CapiEnvironment {
    val key: EnvironmentId
    val brand: Brand
    val platform: Platform
    val baseUrl: String
    val contentUrl: String
        get() {
            // Any platform other than ANDROID uses the iphone path segment.
            var platformString = if (platform == Platform.ANDROID) "android" else "iphone"
            return "$baseUrl/destinations/${brand.brandName.lowercase()}_${platform.platformName.lowercase()}/platforms/${platformString}/contents"
        }

    val configUrl: String
        get() = "$baseUrl/config/${brand.brandName.lowercase()}_${platform.platformName.lowercase()}/${platform.platformName}"
}
