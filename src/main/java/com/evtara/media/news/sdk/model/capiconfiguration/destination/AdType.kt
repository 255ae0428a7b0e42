/*
 * Maps free-form ad-type keys onto a fixed set of ad kinds, with UNKNOWN catching any key that
 * matches none.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import com.evtara.media.news.sdk.serializer.AdTypeSafeSerializer
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable(with = AdTypeSafeSerializer::class)
enum class AdType {
    BANNER,
    BIG_BOX_BANNER,
    INTERSTITIAL_SECTIONAL,
    INTERSTITIAL_SPLASH,
    UNKNOWN;

    companion object {
        /**
         * Matching ignores underscores and case, so "bigBoxBanner" finds BIG_BOX_BANNER.
         */
        fun from(key: String): AdType {
            return values().find { key.clean() == it.name.clean() } ?: UNKNOWN
        }
    }
}

// Normalizes a key for matching: drops underscores and lowercases it.
private fun String.clean(): String = replace("_", "").lowercase(Locale.ROOT)
