/*
 * Always reports the development environment, with build id DEVELOPMENT and local configuration
 * turned on; none of these values can change after construction.
 */
package com.evtara.media.news.repository.mock

import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.environment.NewsEnvironment
import com.evtara.media.news.environment.NewsEnvironmentDevelopment
import com.evtara.media.news.repository.EnvironmentRepository

class MockEnvironmentRepository : EnvironmentRepository {
    private val developmentEnvironment = NewsEnvironmentDevelopment()

    /**
     * This is the same instance held in developmentEnvironment, so each read returns that one
     * object rather than a new one.
     */
    override val currentEnvironment: NewsEnvironment = developmentEnvironment
    override val buildEnvironmentId: EnvironmentId = EnvironmentId.DEVELOPMENT
    override val shouldUseLocalConfiguration: Boolean = true
}
