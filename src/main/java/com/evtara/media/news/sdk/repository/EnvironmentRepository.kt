/*
 * Contract that describes the brand, the platform and the list of news environments. It has an
 * environment override that is set, read and saved through separate calls, and isProduction
 * reports whether the environment is production.
 */
package com.evtara.media.news.sdk.repository

import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.environment.NewsEnvironment
import com.evtara.media.news.sdk.platform.Platform

interface EnvironmentRepository {
    val brand: Brand
    val platform: Platform
    val environmentList: List<NewsEnvironment>
    val currentEnvironment: NewsEnvironment
    fun getEnvironmentOverride(): NewsEnvironment

    fun setEnvironmentOverride(environment: NewsEnvironment)

    fun saveEnvironmentOverride()

    fun isProduction(): Boolean
}
