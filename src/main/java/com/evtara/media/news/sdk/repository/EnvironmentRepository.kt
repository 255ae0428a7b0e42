package com.evtara.media.news.sdk.repository

import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.environment.NewsEnvironment
import com.evtara.media.news.sdk.platform.Platform

interface EnvironmentRepository {
    val brand: Brand
    val platform: Platform
    val isProduction: Boolean
    val environmentList: List<NewsEnvironment>
    /**
     * This is mutable, and saving is a separate call to saveEnvironmentOverride.
     */
    var environmentOverride: NewsEnvironment

    fun saveEnvironmentOverride()

    fun getCurrentEnvironment(): NewsEnvironment
}
