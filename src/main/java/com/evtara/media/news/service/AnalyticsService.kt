package com.evtara.media.news.service

interface AnalyticsService {
  /**
   * Suspends the current coroutine until the analytics initialization is complete. This can safely
   * be used to make sure the configuration response has been processed before any further analytics
   * processing can occur. If analytics service was already initialized, nothing will happen.
   */
  suspend fun waitForInitialization() {}
}
