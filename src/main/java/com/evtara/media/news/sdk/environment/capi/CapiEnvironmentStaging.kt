/*
 * Binds a brand and platform to the STAGING key and a base address; content and config URLs come
 * from CapiEnvironment's default getters.
 */
package com.evtara.media.news.sdk.environment.capi

import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.platform.Platform

class CapiEnvironmentStaging(override val brand: Brand, override val platform: Platform): CapiEnvironment {
    override val key: EnvironmentId = EnvironmentId.STAGING
    override val baseUrl: String = "https://content-api.example"
}
