/*
 * Picks the active news environment at construction and lets an override be set and persisted. The
 * environment comes from the key stored in settings, or from the given environmentId when none is
 * stored. currentEnvironment and isProduction stay fixed for the object's lifetime.
 * setEnvironmentOverride changes only the in-memory override, and saveEnvironmentOverride writes
 * its key to settings, where it is read back only when a new instance is built.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.environment.EnvironmentProduction
import com.evtara.media.news.sdk.environment.EnvironmentStaging
import com.evtara.media.news.sdk.environment.EnvironmentStagingMiddleware
import com.evtara.media.news.sdk.environment.NewsEnvironment
import com.evtara.media.news.sdk.platform.Platform
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.russhwolf.settings.ObservableSettings

internal class EnvironmentRepositoryImpl(
    environmentId: EnvironmentId,
    override val brand: Brand,
    override val platform: Platform,
    private val settings: ObservableSettings
) :
    EnvironmentRepository {

    companion object {
        private const val ENVIRONMENT_KEY = "environment_key"
    }

    /**
     * The stored string wins over environmentId. With nothing saved, environmentId.value is the
     * default, so the passed id selects the environment.
     */
    override val currentEnvironment: NewsEnvironment =
        getDefaultEnvironment(EnvironmentId.forValue(settings.getString(ENVIRONMENT_KEY, environmentId.value)))

    override val environmentList: List<NewsEnvironment> =
        listOf(
            EnvironmentStaging(brand, platform),
            EnvironmentProduction(brand, platform),
            EnvironmentStagingMiddleware(brand, platform)
        )

    private val isProductionEnvironment = currentEnvironment.isProduction()

    private val overriddenEnvironment = AtomicReference(currentEnvironment)

    override fun getEnvironmentOverride(): NewsEnvironment = overriddenEnvironment.value

    override fun setEnvironmentOverride(environment: NewsEnvironment) {
        // The value just read is passed as the expected current value for the swap.
        overriddenEnvironment.setOrThrow(overriddenEnvironment.value, environment)
    }

    override fun saveEnvironmentOverride() {
        // Nothing is written when the override equals the startup environment, so settings keep
        // whatever key they already held.
        if (currentEnvironment != overriddenEnvironment.value) {
            settings.putString(ENVIRONMENT_KEY, overriddenEnvironment.value.key.value)
        }
    }

    /**
     * The when has no else branch, so every EnvironmentId needs its own case here.
     */
    private fun getDefaultEnvironment(environmentKey: EnvironmentId): NewsEnvironment = when (environmentKey) {
        EnvironmentId.PRODUCTION -> EnvironmentProduction(brand, platform)
        EnvironmentId.STAGING -> EnvironmentStaging(brand, platform)
        EnvironmentId.STAGING_MIDDLEWARE -> EnvironmentStagingMiddleware(brand, platform)
    }

    override fun isProduction(): Boolean = isProductionEnvironment
}
