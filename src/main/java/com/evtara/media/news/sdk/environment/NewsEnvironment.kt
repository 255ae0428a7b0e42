/*
 * Declares what every environment supplies: its id, brand, platform, per-service environments,
 * topical card key and Jasper setting. It also builds URLs from the brand in default methods,
 * which use only the key and the brand.
 */
package com.evtara.media.news.sdk.environment

import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment

import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.environment.capi.CapiEnvironment
import com.evtara.media.news.sdk.environment.newsmasterservice.NewsMasterServiceEnvironment
import com.evtara.media.news.sdk.model.trending.TrendingType
import com.evtara.media.news.sdk.platform.Platform
import com.evtara.media.um.environment.UmEnvironment

/**
 * The interface representing the various environment types.
 */
interface NewsEnvironment {
    val key: EnvironmentId
    val brand: Brand
    val platform: Platform
    val umEnvironment: UmEnvironment
    val newsMasterServiceEnvironment: NewsMasterServiceEnvironment
    val capiEnvironment: CapiEnvironment
    val topicalCardRemoteConfigKey: String
    val jasperEnvironment: JasperBrandConfigurationEnvironment

    /**
     * True only for the PRODUCTION key; both staging variants return false.
     */
    fun isProduction(): Boolean = key == EnvironmentId.PRODUCTION

    fun getWeatherV2Url(): String {
        val brandName = brand.brandName.lowercase()
        return "https://www.$brandName.example/content/dam/$brandName/documents/WeatherCityList.txt"
    }

    fun getAccessibilityUrl(): String {
        // The name is uppercased and inserted as the query value without any encoding.
        val brandUppercase = brand.brandName.uppercase()
        return "https://www.accessibility.example/Accessibility_services?brand=$brandUppercase"
    }

    fun trendingUrl(type: TrendingType): String {
        // The version segment comes from the brand's trending config for this type, and the last
        // segment is the enum constant's name lowercased.
        val version = brand.trendingConfig.versionPath(type)
        return "https://recodata.shared-svc.example/api/recommendation/$version/mostPopular/${type.name.lowercase()}"
    }
}
