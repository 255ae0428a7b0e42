/*
 * Chooses the app environment once, when the object is built, and keeps it for the object's
 * lifetime. An environment value stored in the debug panel takes priority over the build's
 * environment id. The chosen id is then turned into a concrete NewsEnvironment, and all of them
 * except development are configured with the brand.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.debug.generated.repository.NewsDebugPanelRepository
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.environment.NewsEnvironment
import com.evtara.media.news.environment.NewsEnvironmentDevelopment
import com.evtara.media.news.environment.NewsEnvironmentProduction
import com.evtara.media.news.environment.NewsEnvironmentQA
import com.evtara.media.news.environment.NewsEnvironmentStaging
import com.evtara.media.news.repository.EnvironmentRepository

internal class EnvironmentRepositoryImpl(
    debugPanelRepository: NewsDebugPanelRepository,
    override val buildEnvironmentId: EnvironmentId,
    private val brand: NewsBrand
) : EnvironmentRepository {
    override val currentEnvironment: NewsEnvironment

    init {
        // If the debug panel holds no environment value, the build's environment id is used.
        val environmentId = debugPanelRepository.currentEnvironment?.let {
            EnvironmentId.forValue(it)
        } ?: buildEnvironmentId
        currentEnvironment = createEnvironment(environmentId)
    }

    private fun createEnvironment(environmentId: EnvironmentId): NewsEnvironment {
        return when (environmentId) {
            EnvironmentId.PRODUCTION -> NewsEnvironmentProduction(brand)
            EnvironmentId.STAGING -> NewsEnvironmentStaging(brand)
            EnvironmentId.QA -> NewsEnvironmentQA(brand)
            // The development environment is the only one built without the brand.
            EnvironmentId.DEVELOPMENT -> NewsEnvironmentDevelopment()
        }
    }

    /**
     * This reads the resolved environment's key, so a debug-panel override to development also
     * makes it true.
     */
    override val shouldUseLocalConfiguration: Boolean
        get() = currentEnvironment.key == EnvironmentId.DEVELOPMENT
}
