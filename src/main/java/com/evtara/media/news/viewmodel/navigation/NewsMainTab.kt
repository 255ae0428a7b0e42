package com.evtara.media.news.viewmodel.navigation

import com.evtara.media.news.analytics.AnalyticsContext

/**
 * Wraps the tab itself, so analytics events carry the tab that produced them.
 */
fun NewsMainTab.analyticsContext(): AnalyticsContext {
    return AnalyticsContext.TabContext(this)
}
