/*
 * Pairs a brand and platform with the PRODUCTION key and a production root address;
 * NewsMasterServiceEnvironment's default getter derives baseUrl from that root.
 */
package com.evtara.media.news.sdk.environment.newsmasterservice

import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.platform.Platform

class NewsMasterServiceEnvironmentProduction(override val brand: Brand, override val platform: Platform): NewsMasterServiceEnvironment {
    override val key: EnvironmentId = EnvironmentId.PRODUCTION
    override val rootUrl: String = "https://news-production.example"
}
