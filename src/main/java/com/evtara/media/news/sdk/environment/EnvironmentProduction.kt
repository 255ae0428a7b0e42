/*
 * Binds the production settings for one brand and platform. UM, news master service and CAPI all
 * use their production classes. Jasper uses its PRODUCTION value, and the topical card key is the
 * production one. Its key makes isProduction return true, unlike the two staging environments.
 */
package com.evtara.media.news.sdk.environment

import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment

import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.environment.capi.CapiEnvironmentProduction
import com.evtara.media.news.sdk.environment.newsmasterservice.NewsMasterServiceEnvironmentProduction
import com.evtara.media.news.sdk.platform.Platform
import com.evtara.media.um.environment.UmEnvironmentProduction

/**
 * Production environment.
 */
class EnvironmentProduction(
    override val brand: Brand,
    override val platform: Platform
) : NewsEnvironment {

    override val key = EnvironmentId.PRODUCTION
    /**
     * UM takes the brand converted by toUmBrand rather than the Brand itself.
     */
    override val umEnvironment = UmEnvironmentProduction(
        brand = brand.toUmBrand()
    )
    override val newsMasterServiceEnvironment = NewsMasterServiceEnvironmentProduction(brand, platform)
    override val capiEnvironment = CapiEnvironmentProduction(brand, platform)
    override val topicalCardRemoteConfigKey = "TOPICAL_CARD_CONFIG_PRODUCTION"
    override val jasperEnvironment: JasperBrandConfigurationEnvironment = JasperBrandConfigurationEnvironment.PRODUCTION
}
