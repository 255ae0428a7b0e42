/*
 * Selects which weather version a brand uses, through BrandConfig.weatherVersion.
 */
package com.evtara.media.news.sdk.brand

enum class WeatherVersion {
    V1,
    V2,
}
