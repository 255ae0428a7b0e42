/*
 * Analytics service whose initialization wait returns at once, so callers never suspend.
 */
package com.evtara.media.news.service.preview

import com.evtara.media.news.service.AnalyticsService

class AnalyticsServicePreview : AnalyticsService {
    override suspend fun waitForInitialization() = Unit
}
