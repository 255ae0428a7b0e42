/*
 * Suspends until the repository emits a non-null configuration, hands that configuration's
 * analytics section to each of impl's providers, then tells impl that initialization is complete.
 */
package com.evtara.media.news.service.impl

import com.evtara.media.news.repository.ConfigurationRepository

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class ProviderInitializationLambda(
  private val repository: ConfigurationRepository,
  private val impl: AnalyticsServiceImpl,
) {
  suspend operator fun invoke() {
    // Waits for the first available configuration before initializing the providers
    val configuration = repository.configuration.filterNotNull().first()
    impl.analyticsProviders.forEach { initializer ->
      initializer.initialize(configuration.analytics)
    }
    // Reached only after every initializer has returned; an exception from any initializer skips
    // it.
    impl.completeInitialization()
  }
}
