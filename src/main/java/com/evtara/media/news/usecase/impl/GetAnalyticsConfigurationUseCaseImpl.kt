/*
 * Turns the shared configuration stream into a stream of just its analytics settings, creating a
 * new instance for each Koin injection.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetAnalyticsConfigurationUseCase
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.annotation.Factory

@Factory
internal class GetAnalyticsConfigurationUseCaseImpl(
        private val configurationUseCase: ConfigurationUseCase
    ): GetAnalyticsConfigurationUseCase {
    /**
     * mapNotNull drops any emission whose configuration or analytics part is null, so collectors
     * see only non-null analytics values.
     */
    override fun getAnalyticsConfiguration() = configurationUseCase.configuration.mapNotNull { config ->
        config?.analytics
    }
}
