/*
 * Builds baseUrl by appending NewsMasterService.svc, then the platform and brand names with their
 * case unchanged, to an implementation's rootUrl.
 */
package com.evtara.media.news.sdk.environment.newsmasterservice

import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.platform.Platform

interface NewsMasterServiceEnvironment {
    val key: EnvironmentId
    val brand: Brand
    val platform: Platform
    val rootUrl: String
    val baseUrl: String get() = "$rootUrl/NewsMasterService.svc/${platform.platformName}/${brand.brandName}"
}
