/*
 * Sets up a staging environment in which only CAPI and Jasper point at staging, together with the
 * staging topical card key. UM and the news master service stay on their production classes.
 * EnvironmentStagingMiddleware instead makes the news master service the staging one and keeps
 * CAPI on production.
 */
package com.evtara.media.news.sdk.environment

import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment

import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.environment.capi.CapiEnvironmentStaging
import com.evtara.media.news.sdk.environment.newsmasterservice.NewsMasterServiceEnvironmentProduction
import com.evtara.media.news.sdk.platform.Platform
import com.evtara.media.um.environment.UmEnvironmentProduction

/**
 * Staging environment, using the staging CAPI environment.
 */
class EnvironmentStaging(
    override val brand: Brand,
    override val platform: Platform
) :
    NewsEnvironment {

    override val key = EnvironmentId.STAGING
    override val umEnvironment = UmEnvironmentProduction(
        brand = brand.toUmBrand()
    )
    override val newsMasterServiceEnvironment = NewsMasterServiceEnvironmentProduction(brand, platform)
    override val capiEnvironment = CapiEnvironmentStaging(brand, platform)
    /**
     * This key string is shared with EnvironmentStagingMiddleware, so both read the same remote
     * config entry.
     */
    override val topicalCardRemoteConfigKey = "TOPICAL_CARD_CONFIG_STAGING"
    override val jasperEnvironment: JasperBrandConfigurationEnvironment = JasperBrandConfigurationEnvironment.STAGING
}
