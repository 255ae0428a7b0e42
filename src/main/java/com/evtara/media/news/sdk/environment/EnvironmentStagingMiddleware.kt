/*
 * Sets up the staging variant in which the news master service is the staging one, while CAPI and
 * UM keep production classes. Jasper and the topical card key match EnvironmentStaging. The two
 * staging variants therefore differ only in their key and in which of CAPI and news master service
 * points at staging.
 */
package com.evtara.media.news.sdk.environment

import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment

import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.environment.capi.CapiEnvironmentProduction
import com.evtara.media.news.sdk.environment.newsmasterservice.NewsMasterServiceEnvironmentStaging
import com.evtara.media.news.sdk.platform.Platform
import com.evtara.media.um.environment.UmEnvironmentProduction

/**
 * Staging environment using the staging news master service.
 */
class EnvironmentStagingMiddleware(
    override val brand: Brand,
    override val platform: Platform
) : NewsEnvironment {

    /**
     * With this key isProduction returns false.
     */
    override val key = EnvironmentId.STAGING_MIDDLEWARE
    override val umEnvironment = UmEnvironmentProduction(
        brand = brand.toUmBrand()
    )
    override val newsMasterServiceEnvironment = NewsMasterServiceEnvironmentStaging(brand, platform)
    override val capiEnvironment = CapiEnvironmentProduction(brand, platform)
    override val topicalCardRemoteConfigKey = "TOPICAL_CARD_CONFIG_STAGING"
    override val jasperEnvironment: JasperBrandConfigurationEnvironment = JasperBrandConfigurationEnvironment.STAGING
}
