/*
 * Asks the repository to fetch configuration and logs any Exception instead of rethrowing it, so
 * invoke returns normally even when the fetch fails.
 */
package com.evtara.media.news.service.impl

import com.evtara.media.news.base.logger.NewsLogger
import com.evtara.media.news.repository.ConfigurationRepository

internal class FetchConfigurationLambda(
  private val repository: ConfigurationRepository
) {
  suspend operator fun invoke() {
    try {
      repository.fetchConfiguration()
    } catch (e: Exception) {
      NewsLogger.e("AnalyticsServiceImpl", "Failed to fetch configuration", e)
    }
  }
}
